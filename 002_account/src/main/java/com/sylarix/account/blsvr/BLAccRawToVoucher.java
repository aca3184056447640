/*
 * Builds one accounting voucher, a main voucher header plus debit and credit sub voucher lines,
 * from selected raw voucher rows, then stores it in a single database transaction. rawToVoucher
 * and preRawToVoucher load the raw rows and fill the header from the first row. They add each line
 * to the blAccSubVoucher field and call createRawArticle for it. save and saveBySQL take a voucher
 * number, mark the raw rows, insert the header and write out what blAccSubVoucher holds, so a
 * build method must run on the same instance before its matching save. findDirection and
 * getValidateValue fill each line's direction fields from a slash-separated list of F-column
 * numbers.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemDefine;
import com.sylarix.account.dbsvr.DBAccMainDirection;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccRawVoucher;
import com.sylarix.account.dbsvr.DBAccRawVoucherHis;
import com.sylarix.account.dbsvr.DBAccReceiptItem;
import com.sylarix.account.dbsvr.DBAccSegmentValue;
import com.sylarix.account.dbsvr.DBAccSubDirection;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccRawVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.util.Vector;

/**
 * 功能：实现从原始凭证生成会计凭证，并保存
 */
public class BLAccRawToVoucher
{
	/**
	 * Holds String[] rows added through setArr; the conversion and save methods in this class
	 * never read or write it.
	 */
	private Vector schemas = new Vector();
	private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
	/**
	 * Collects every sub voucher line built by rawToVoucher or preRawToVoucher; save and saveBySQL
	 * write these lines under the new voucher number, so the build and the save must share this
	 * instance.
	 */
	private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
	private BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
	/**
	 * Used only by save and saveBySQL, which call saveByVoucherNo with the newly formatted voucher
	 * number inside the same transaction.
	 */
	private BLAccVoucherArticle blAccVoucherArticle = new BLAccVoucherArticle();
	/**
	 * 功能：清空向量
	 */	
	public void initArr() throws Exception 
	{
		// A fresh Vector drops every row added so far; the main and sub voucher holders are reset
		// as well, so lines built for an earlier voucher are not written by the next save.
		schemas = new Vector();
		blAccMainVoucher.initArr();
		blAccSubVoucher.initArr();
	}
	
	/**
	 * 功能：往向量中添加SUBVOUCHERSchema字符串
	 */
	public void setArr(String[] itemDetail) throws Exception {
		try {
			// Vector.add keeps the array reference itself, so later changes the caller makes to
			// the array show up through getArr.
			schemas.add(itemDetail);
		} catch(Exception e) {
			throw e;
		}
	}
	
	/**
	 * 功能：将向量中的SUBVOUCHERSchema字符串取出
	 */
	public String[] getArr(int index) throws Exception {
		String[] itemDetail = null;
		try {
			// Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0..size-1; the
			// cast holds because setArr is the only method here that adds elements, and it adds
			// String[] values.
			itemDetail = (String[])schemas.get(index);
		} catch(Exception e) {
			throw e;
		}
		return itemDetail;
	}
	
	/**
	 * 功能：从向量中删除第index行
	 */	
	public void remove(int index) throws Exception {
		try {
			// Vector.remove shifts every later row down by one, so indexes taken before the call
			// no longer point at the same rows.
			schemas.remove(index);
		} catch(Exception e) {
			throw e;
		}
	}	
	
	/**
	 * 功能：返回向量的行数
	 */
	public int getSize() throws Exception{
		return schemas.size();
	}	
	
	public static void main(String[] args) {
	}
	
	/**
	 * 功能：返回BLAccMainVoucher类的实例
	 */
	public BLAccMainVoucher getBLAccMainVoucher()
	{
		return this.blAccMainVoucher;
	}

	/**
	 * 功能：返回BLAccSubVoucher类的实例
	 */
	public BLAccSubVoucher getBLAccSubVoucher()
	{
		return this.blAccSubVoucher;
	}

	/**
	 * 功能：返回BLAccItemValidate类的实例
	 */
	public BLAccItemValidate getBLAccItemValidate()
	{
		return this.blAccItemValidate;
	}

	/**
	 * 功能：返回BLAccVoucherArticle类的实例
	 */
	public BLAccVoucherArticle getBLAccVoucherArticle()
	{
		return this.blAccVoucherArticle;
	}

	/**
	 * 功能：将原始凭证转换成会计凭证
	 * 备注：
	 * @iArrSerialNo
	 * @iYearMonth：会计年月
	 * @iUserCode：操作员
	 * @iComCode：机构
	 * @return
	 * @throws Exception
	 */
	public AccMainVoucherSchema rawToVoucher(String[] iArrSerialNo,String iCompFlag,
											String iYearMonth,String iUserCode,
											String iComCode) throws Exception
	{
		// Loads the selected raw rows, builds the header from row 0, then runs two passes over the
		// rows: one adds the bank or cash side line for each row, the other adds the row's own
		// item line. Finally it merges and sorts the lines. voucherNo stays 0 here; save replaces
		// it with a real number.
		String strSerialNo = "";
		String strWherePart = "";
		BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();
		AccRawVoucherSchema accRawVoucherSchema = new AccRawVoucherSchema();
		AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
		AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
		DBAccReceiptItem dbAccReceiptItem = new DBAccReceiptItem();
		new BLAccSubVoucher();
		BLAccVoucherNo blAccVoucherNo= new BLAccVoucherNo();
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
		ChgDate chgDate = new ChgDate();
		int i = 0;
		int voucherNo = 0;	//凭证号码，此时还未真正生成，打印时实时生成
		int rawCount = 0;
		
		try 
		{
			//以1000条提示为查询周期，取出记录数
			strSerialNo = iArrSerialNo[0];
			// Serial numbers are joined with commas into groups of 1000 and each group goes into
			// one IN list, without added quotes. With 2500 serials the loop queries indexes 0-999
			// at i=1000 and 1000-1999 at i=2000, and the last group is queried after the loop.
			// iArrSerialNo must hold at least one element, or reading index 0 throws.
			for(i = 1; i < iArrSerialNo.length; i++)
			{
				if(i % 1000 == 0)
				{
					strWherePart = "SerialNo IN (" + strSerialNo + ")";
					blAccRawVoucher.queryAdd(strWherePart,0);
					strSerialNo = iArrSerialNo[i];
				}
				else
				{
					strSerialNo = strSerialNo + "," + iArrSerialNo[i];
				}
			}
			// Queries the last group, which always holds at least one serial, so a single-element
			// array is still queried here.
			strWherePart = "SerialNo IN (" + strSerialNo + ")";
			blAccRawVoucher.queryAdd(strWherePart,0);
			// Counts the rows actually found by queryAdd, which can be fewer than the serials
			// passed in if some match no row.
			rawCount = blAccRawVoucher.getSize();
			
			//生成最终需要返回的MAINVOUCHERSUM
			
			accRawVoucherSchema = blAccRawVoucher.getArr(0);
			//生成MAINVOUCHER
			accMainVoucherSchema.setVoucherType(accRawVoucherSchema.getPayWay().substring(1,2));
			// Center, book type and code, voucher date and branch (F26) are all taken from row 0;
			// the same fields on later rows are not compared. VoucherType is the second PayWay
			// character of that row. GenerateWay "1" is passed on to createVoucherNum2 in save.
			accMainVoucherSchema.setGenerateWay("1");
			accMainVoucherSchema.setCenterCode(accRawVoucherSchema.getCenterCode());
			accMainVoucherSchema.setAccBookType(accRawVoucherSchema.getAccBookType());
			accMainVoucherSchema.setAccBookCode(accRawVoucherSchema.getAccBookCode());
			accMainVoucherSchema.setYearMonth(iYearMonth);
			accMainVoucherSchema.setVoucherNo("" + voucherNo);
			accMainVoucherSchema.setVoucherDate(accRawVoucherSchema.getPolicyDate());
			// AuxNumber records how many raw rows the voucher covers; for example, 3 rows found
			// gives "3".
			accMainVoucherSchema.setAuxNumber("" + rawCount);
			accMainVoucherSchema.setOperatorBranch(iComCode);
			accMainVoucherSchema.setOperatorCode(iUserCode);
			accMainVoucherSchema.setVoucherFlag("1");
			accMainVoucherSchema.setBranchCode(accRawVoucherSchema.getF26());							
			
			//针对冲应收操作，要求之前的转应收已生成凭证
			DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
			DBAccRawVoucherHis dbAccRawVoucherHis = new DBAccRawVoucherHis();
			// First pass: for each row, run the item code 1122 check, build the line with flag
			// "1", place its amount on the proper side, then move it onto the bank or cash item.
			for(i = 0; i < rawCount; i++)
			{
				accRawVoucherSchema = blAccRawVoucher.getArr(i);
				// A row with item code 1122 needs an earlier row with ReceiptType R00 and the same
				// PolicyNo1 whose VoucherYearMonth is filled in. Otherwise a UserException ends
				// the conversion. Lines already added for earlier rows stay in blAccSubVoucher
				// until initArr is called.
				if(accRawVoucherSchema.getItemCode().trim().equals("1122"))
				{
					strWherePart =  " PolicyNo1='" + accRawVoucherSchema.getPolicyNo1() +"'"
								+ " And ReceiptType='R00' And (VoucherYearMonth Is Not Null"
								+ " Or VoucherYearMonth<>'')";
					// Throws only when both AccRawVoucher and AccRawVoucherHis have zero matches;
					// a single match in either table lets the row through.
					if(dbAccRawVoucher.getCount(strWherePart) <=0
						&& dbAccRawVoucherHis.getCount(strWherePart) <=0)
					{
						throw new UserException(-98, -1131, 
												"BLAccRawToVoucher.rawToVoucher()", 
												"单号" + accRawVoucherSchema.getPolicyNo1()
												+ "的转应收还没有生成凭证，不能进行冲应收操作！");
					}
				}
				//生成借方的SUBVOUCHER
				accSubVoucherSchema = rawToSubVoucher(accRawVoucherSchema,
																	voucherNo,
																	iYearMonth,
																	"1");
				//判断PayWay
				dbAccReceiptItem.getInfo(accRawVoucherSchema.getVoucherSource(),
										accRawVoucherSchema.getReceiptType());
				dbAccReceiptItem.getReceiptFlag();
				// rawToSubVoucher got flag "1", so it did not look up direction codes;
				// rawToBankSubVoucher does that below, after changing the item code. The sides are
				// swapped unless PayWay starts with "3" and the receipt flag is "1". For example,
				// PayWay "11" put the amount on the credit side, and this swap moves it to the
				// debit side.
				if(!("3".equals(accRawVoucherSchema.getPayWay().substring(0,1))&&
					"1".equals(dbAccReceiptItem.getReceiptFlag())))
				{
					// Both the Dest pair and the Source pair are swapped together, so the two
					// amount forms of a line stay on the same side.
					String temp = accSubVoucherSchema.getDebitDest();
					accSubVoucherSchema.setDebitDest(accSubVoucherSchema.getCreditDest());
					accSubVoucherSchema.setCreditDest(temp);
					temp = accSubVoucherSchema.getDebitSource();
					accSubVoucherSchema.setDebitSource(accSubVoucherSchema.getCreditSource());
					accSubVoucherSchema.setCreditSource(temp);
				}
				
				//还需要生成银行存款借方（存款收入）
				accSubVoucherSchema = rawToBankSubVoucher(accRawVoucherSchema,accSubVoucherSchema);
				//负数的现金收入或存款收入，借贷互换并取反
				if((accSubVoucherSchema.getItemCode().equals("1001")||
					accSubVoucherSchema.getItemCode().equals("1002"))&&
					(Double.parseDouble(accSubVoucherSchema.getDebitDest())<0||
					 Double.parseDouble(accSubVoucherSchema.getCreditDest())<0))
				{
					// Handles item 1001 or 1002 lines with a negative amount, as set by
					// rawToBankSubVoucher. Each side takes the negated amount of the other,
					// rounded to 2 places. For example, debit -50 and credit 0 become debit 0 and
					// credit 50. Every amount string must parse as a double, or
					// NumberFormatException ends the conversion.
					String temp = "" + Str.round(-1 * Double.parseDouble(accSubVoucherSchema.getDebitDest()),2);
				    accSubVoucherSchema.setDebitDest("" + Str.round(-1 * Double.parseDouble(accSubVoucherSchema.getCreditDest()),2));
				    accSubVoucherSchema.setCreditDest(temp);
					temp = "" + Str.round(-1 * Double.parseDouble(accSubVoucherSchema.getDebitSource()),2);
					accSubVoucherSchema.setDebitSource("" + Str.round(-1 * Double.parseDouble(accSubVoucherSchema.getCreditSource()),2));
					accSubVoucherSchema.setCreditSource(temp);
				}
				// The line now carries the bank or cash item code, but createRawArticle is passed
				// the raw row's own item code.
				blAccSubVoucher.setArr(accSubVoucherSchema);
				blAccSubVoucher.createRawArticle(accSubVoucherSchema, accRawVoucherSchema.getItemCode());
			}
			
			for(i = 0; i < rawCount; i++)
			{
				accRawVoucherSchema = blAccRawVoucher.getArr(i);
				//生成贷方的SUBVOUCHER
				accSubVoucherSchema = rawToSubVoucher(accRawVoucherSchema,
																	voucherNo,
																	iYearMonth,
																	"0");
				accSubVoucherSchema.setSuffixNo("" + i);								
				blAccSubVoucher.setArr(accSubVoucherSchema);
				blAccSubVoucher.createRawArticle(accSubVoucherSchema, accRawVoucherSchema.getItemCode());
			}
			
			// These steps run only after both passes have added every line, so merging by
			// iCompFlag and sorting see the full set.
			blAccSubVoucher.voucherComp(iCompFlag);	//合并凭证明细
			blAccSubVoucher.voucherOrder();	//排序
			blAccSubVoucher.initItemDetail();
			blAccSubVoucher.getItemDetail();	//缓冲，提高效率		
		
		} catch(UserException ue) {
			throw ue;
		} catch(Exception e) {
			throw e;
		}
				
		// Only the header is returned; the lines stay in blAccSubVoucher, so the caller passes
		// this header to save on the same instance.
		return accMainVoucherSchema;
	}

	/**
	 * 功能：根据一条原始凭证纪录生成一个SUBVOUCHERSCHEMA
	 */
	private AccSubVoucherSchema rawToSubVoucher(AccRawVoucherSchema iAccRawVoucherSchema,
												int iVoucherNo,
												String iYearMonth,
												String iCompFlag) throws Exception
	{
		// Builds one line from a raw row. The first two PayWay characters choose the side: codes
		// ending in 1 (01, 11, 21, 41, 51, 61, 71) credit; 02 and 12, 22, 42, 52, 62, 72 debit; 31
		// debits and 32 credits only when the receipt flag is "1" or "2". Any other code, for
		// example 32 with flag "3", sets no amounts and leaves the remark empty.
		double chgMoney = 0;
		String itemName = "";
		String remarkEnd = "";
		String receiptFlag = "";
		String remark = "";
		// PayWay must have at least two characters; this substring runs before the try block.
		String payWay = iAccRawVoucherSchema.getPayWay().substring(0,2);
		String directionCode = "";
		DBAccReceiptItem dbAccReceiptItem = new DBAccReceiptItem();
		AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
		
		try 
		{
			// SumMoney is parsed once. The Source fields keep the original string and the Dest
			// fields get the double's string form, so "100" gives source "100" and dest "100.0".
			chgMoney = Double.parseDouble(iAccRawVoucherSchema.getSumMoney());
			dbAccReceiptItem.getInfo(iAccRawVoucherSchema.getVoucherSource(),
									 iAccRawVoucherSchema.getReceiptType());		
			// The receipt item found by voucher source and receipt type supplies the name that
			// ends the remark and the flag that chooses the 31 and 32 cases.
			remarkEnd = dbAccReceiptItem.getReceiptName().trim();
			receiptFlag = dbAccReceiptItem.getReceiptFlag();
									
			//收款：金额记贷方
			if(payWay.equals("01") || payWay.equals("11") || payWay.equals("21")
				|| payWay.equals("51") || payWay.equals("61") || payWay.equals("41")
				|| payWay.equals("71"))
			{
				remark = "收" + iAccRawVoucherSchema.getF11().trim() + remarkEnd;
				accSubVoucherSchema.setDebitSource("0.00");
				accSubVoucherSchema.setCreditSource(iAccRawVoucherSchema.getSumMoney());
				accSubVoucherSchema.setDebitDest("0.00");
				accSubVoucherSchema.setCreditDest("" + chgMoney);
			}
			
			//金额记借方
			if(payWay.equals("02"))
			{
				// Only the 02 case builds its remark from the receipt name followed by ReceiptNo
				// instead of F11.
				remark = remarkEnd + iAccRawVoucherSchema.getReceiptNo();
				accSubVoucherSchema.setCreditSource("0.00");
				accSubVoucherSchema.setDebitSource(iAccRawVoucherSchema.getSumMoney());
				accSubVoucherSchema.setCreditDest("0.00");
				accSubVoucherSchema.setDebitDest("" + chgMoney);
			}
			
			//付款：金额记借方
			if(payWay.equals("12") || payWay.equals("22") || payWay.equals("52")
				|| payWay.equals("62") || payWay.equals("42") || payWay.equals("72"))
			{
				remark = "付" + iAccRawVoucherSchema.getF11().trim() + remarkEnd;
				accSubVoucherSchema.setCreditSource("0.00");
				accSubVoucherSchema.setDebitSource(iAccRawVoucherSchema.getSumMoney());
				accSubVoucherSchema.setCreditDest("0.00");
				accSubVoucherSchema.setDebitDest("" + chgMoney);
			}
			
			//支付方式为（"31" : "转出"）
			if(payWay.equals("31") && receiptFlag.equals("1"))
			{
				// Flag "1" versus flag "2" changes only the remark prefix and, for 32, the Flag
				// field; the amounts are placed the same way in both.
				remark = "转出" + iAccRawVoucherSchema.getF11().trim() + remarkEnd;
				accSubVoucherSchema.setCreditSource("0.00");
				accSubVoucherSchema.setDebitSource(iAccRawVoucherSchema.getSumMoney());
				accSubVoucherSchema.setCreditDest("0.00");
				accSubVoucherSchema.setDebitDest("" + chgMoney);
			}
	
			//支付方式为（"32" : "转入"）
			if(payWay.equals("32") && receiptFlag.equals("1"))
			{
				remark = "转入" + iAccRawVoucherSchema.getF11().trim() + remarkEnd;
				accSubVoucherSchema.setDebitSource("0.00");
				accSubVoucherSchema.setCreditSource(iAccRawVoucherSchema.getSumMoney());
				accSubVoucherSchema.setDebitDest("0.00");
				accSubVoucherSchema.setCreditDest("" + chgMoney);
				// Flag "2" is set on a line only in this branch (PayWay 32 with receipt flag "1").
				accSubVoucherSchema.setFlag("2");
			}
			
			//支付方式为（"31" : "转出"）
			if(payWay.equals("31") && receiptFlag.equals("2"))
			{
				remark = iAccRawVoucherSchema.getF11().trim() + remarkEnd;
				accSubVoucherSchema.setCreditSource("0.00");
				accSubVoucherSchema.setDebitSource(iAccRawVoucherSchema.getSumMoney());
				accSubVoucherSchema.setCreditDest("0.00");
				accSubVoucherSchema.setDebitDest("" + chgMoney);
			}
	
			//支付方式为（"32" : "转入"）
			if(payWay.equals("32") && receiptFlag.equals("2"))
			{
				remark = iAccRawVoucherSchema.getF11().trim() + remarkEnd;
				accSubVoucherSchema.setDebitSource("0.00");
				accSubVoucherSchema.setCreditSource(iAccRawVoucherSchema.getSumMoney());
				accSubVoucherSchema.setDebitDest("0.00");
				accSubVoucherSchema.setCreditDest("" + chgMoney);
			}
			
			// Single quotes are removed from the remark and, below, from F11; the other F columns
			// are copied unchanged.
			accSubVoucherSchema.setRemark(Str.replace(remark,"'", ""));
			accSubVoucherSchema.setCenterCode(iAccRawVoucherSchema.getCenterCode());
			accSubVoucherSchema.setAccBookType(iAccRawVoucherSchema.getAccBookType());
			accSubVoucherSchema.setAccBookCode(iAccRawVoucherSchema.getAccBookCode());
			accSubVoucherSchema.setYearMonth(iYearMonth);
			accSubVoucherSchema.setVoucherNo("" + iVoucherNo);
			accSubVoucherSchema.setItemCode(iAccRawVoucherSchema.getItemCode());
			accSubVoucherSchema.setF01(iAccRawVoucherSchema.getF01());
			accSubVoucherSchema.setF02(iAccRawVoucherSchema.getF02());
			accSubVoucherSchema.setF03(iAccRawVoucherSchema.getF03());
			accSubVoucherSchema.setF04(iAccRawVoucherSchema.getF04());
			accSubVoucherSchema.setF05(iAccRawVoucherSchema.getF05());
			accSubVoucherSchema.setF06(iAccRawVoucherSchema.getF06());
			accSubVoucherSchema.setF07(iAccRawVoucherSchema.getF07());
			accSubVoucherSchema.setF08(iAccRawVoucherSchema.getF08());
			accSubVoucherSchema.setF09(iAccRawVoucherSchema.getF09());
			accSubVoucherSchema.setF10(iAccRawVoucherSchema.getF10());
			accSubVoucherSchema.setF11(Str.replace(iAccRawVoucherSchema.getF11(),"'", ""));
			accSubVoucherSchema.setF12(iAccRawVoucherSchema.getF12());
			accSubVoucherSchema.setF13(iAccRawVoucherSchema.getF13());
			accSubVoucherSchema.setF14(iAccRawVoucherSchema.getF14());
			accSubVoucherSchema.setF15(iAccRawVoucherSchema.getF15());
			accSubVoucherSchema.setF16(iAccRawVoucherSchema.getF16());
			accSubVoucherSchema.setF17(iAccRawVoucherSchema.getF17());
			accSubVoucherSchema.setF18(iAccRawVoucherSchema.getF18());
			accSubVoucherSchema.setF19(iAccRawVoucherSchema.getF19());
			accSubVoucherSchema.setF20(iAccRawVoucherSchema.getF20());
			accSubVoucherSchema.setF21(iAccRawVoucherSchema.getF21());
			accSubVoucherSchema.setF22(iAccRawVoucherSchema.getF22());
			accSubVoucherSchema.setF23(iAccRawVoucherSchema.getF23());
			accSubVoucherSchema.setF24(iAccRawVoucherSchema.getF24());
			accSubVoucherSchema.setF25(iAccRawVoucherSchema.getF25());
			accSubVoucherSchema.setF26(iAccRawVoucherSchema.getF26());
			accSubVoucherSchema.setF27(iAccRawVoucherSchema.getF27());
			accSubVoucherSchema.setF28(iAccRawVoucherSchema.getF28());
			accSubVoucherSchema.setF29(iAccRawVoucherSchema.getF29());
			accSubVoucherSchema.setF30(iAccRawVoucherSchema.getF30());
			accSubVoucherSchema.setCheckNo(iAccRawVoucherSchema.getCheckNo());
			accSubVoucherSchema.setCurrency(iAccRawVoucherSchema.getCurrency());
			accSubVoucherSchema.setExchangeRate(iAccRawVoucherSchema.getExchangeRate());
			
			//生成科目方向码
			if(iCompFlag.equals("0"))
			{
				// The caller passes "0" for credit-pass lines, which get direction codes here; "1"
				// lines get them in rawToBankSubVoucher once their item code has changed.
				accSubVoucherSchema = findDirection(accSubVoucherSchema);
			}
		} catch(Exception e) {
			throw e;
		}

		return accSubVoucherSchema;	
	}
	/**
	 * 功能：根据给定的科目相关字段返回相应的科目方向码
	 * 备注：
	 * @param iAccSubVoucherSchema
	 * @return
	 */
	public AccSubVoucherSchema findDirection(AccSubVoucherSchema iAccSubVoucherSchema) throws Exception
	{
		// Opens its own pool on DDCCDATASOURCE for one lookup and closes it in finally, even when
		// the lookup throws. rawToSubVoucher, rawToBankSubVoucher and rawToPubSubVoucher use this
		// overload, so each line that looks up directions opens and closes its own pool.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			findDirection(dbpool, iAccSubVoucherSchema);
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			dbpool.close();
		}
		
		return iAccSubVoucherSchema;
		
	}
	/**
	 * Looks up the item definition, then the direction code for scheme flag "1" of the line's
	 * center and book, then that code's direction entry for the line's item. DirectionIdx and
	 * DirectionOther are filled by expanding the entry's patterns against the line's F columns.
	 * The schema passed in is changed in place and returned.
	 */
	public AccSubVoucherSchema findDirection(DbPool dbpool, AccSubVoucherSchema iAccSubVoucherSchema) throws Exception
	{
		DBAccSubDirection dbAccSubDirection = new DBAccSubDirection();
		DBAccMainDirection dbAccMainDirection = new DBAccMainDirection();
		DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
		String directionCode = "";
		String directionValue = "";
		String validateValue = "";
		String itemName = "";
		
		try
		{
			//查询加上科目名称，用来进行校验
			dbAccItemDefine.getInfo(dbpool,iAccSubVoucherSchema.getAccBookType(),
										iAccSubVoucherSchema.getAccBookCode(),
										iAccSubVoucherSchema.getCenterCode(),
										iAccSubVoucherSchema.getItemCode());
			itemName = dbAccItemDefine.getItemName();
			//取得科目方案标="1"的DIRECTIONCODE
			directionCode = dbAccMainDirection.getDirectionCode(dbpool,
																iAccSubVoucherSchema.getAccBookType(),
																iAccSubVoucherSchema.getAccBookCode(),
																iAccSubVoucherSchema.getCenterCode(),"1");
			//取得DIRECTIONCODE下该科目的方向定义
			dbAccSubDirection.getInfo(dbpool,
												iAccSubVoucherSchema.getAccBookType(),
												iAccSubVoucherSchema.getAccBookCode(),
												iAccSubVoucherSchema.getCenterCode(),
												directionCode,
												iAccSubVoucherSchema.getItemCode());
			//继续校验DIRECTIONINDEX字段的数据
			String strDirectionIdx1 = dbAccSubDirection.getDirectionIdx();
			// A stored pattern of "00" counts as empty, so getValidateValue returns "" and the
			// line below writes "00" back; "00" in gives "00" out.
			if(strDirectionIdx1.trim().equals("00"))
			{
			  strDirectionIdx1="";
			}
			validateValue = this.getValidateValue(strDirectionIdx1, iAccSubVoucherSchema);
			String strValidateValue = validateValue;
			if(strValidateValue.trim().equals(""))
			{
				   strValidateValue="00";
			}
			// An empty expansion is stored as "00" for DirectionIdx, while DirectionOther below
			// keeps an empty result as "".
			iAccSubVoucherSchema.setDirectionIdx(strValidateValue);
			
			//继续校验DIRECTIONOTHER字段的数据
			validateValue = this.getValidateValue(dbAccSubDirection.getDirectionOther(), iAccSubVoucherSchema);
			iAccSubVoucherSchema.setDirectionOther(validateValue);
		}
		catch(Exception e)
		{
			throw e;
		}
		
		return iAccSubVoucherSchema;
	}	
	
	/**
	 * 功能：取得校验后的方向码的分析数
	 * 备注：
	 * @return
	 */
	private String getValidateValue(String iDirectionIdx, AccSubVoucherSchema iAccSubVoucherSchema) throws Exception
	{
	  // Reads tokens that each end with "/": one leading character, then a column number.
	  // "F01/F05/" reads 1, then 5. The result is the trimmed F01 value plus "/" plus the trimmed
	  // F05 value plus "/". Text after the last "/" is ignored, and a number outside 1..30 adds
	  // nothing. Non-numeric text between the first character and "/" throws
	  // NumberFormatException.
	  int atIndex = 0;
	  String validateValue = "";
	  int colNum = 0;
	  int intLength = 0;
	  int intLen = 0;
	  DBAccSegmentValue dbAccSegmentValue = new DBAccSegmentValue();
	  
	  try
	  {
		  while(true)
		  {
			  //提取出F字段名
			  atIndex = iDirectionIdx.indexOf("/");
			  if(atIndex == -1)
			  {
			  	break;
			  }
			  colNum = Integer.parseInt(iDirectionIdx.substring(1,atIndex));
			  intLength = iDirectionIdx.length();
			  // Drops the token just read, including its "/", so the next indexOf finds the
			  // following token.
			  iDirectionIdx = iDirectionIdx.substring(atIndex + 1,intLength);
			  
			  //生成拼写F字段
			  intLen = validateValue.length();
			  switch(colNum)
			  {
			  	case 1:
			  	validateValue = validateValue + iAccSubVoucherSchema.getF01();
				  break;
			  	case 2:
			    validateValue = validateValue + iAccSubVoucherSchema.getF02();
				  break;
			  	case 3:
			    validateValue = validateValue + iAccSubVoucherSchema.getF03();
				  break;
			  	case 4:
			    validateValue = validateValue + iAccSubVoucherSchema.getF04();
				  break;
			  	case 5:
			    validateValue = validateValue + iAccSubVoucherSchema.getF05();
				  break;
			  	case 6:
			    validateValue = validateValue + iAccSubVoucherSchema.getF06();
				  break;
			  	case 7:
			    validateValue = validateValue + iAccSubVoucherSchema.getF07();
				  break;
			  	case 8:
			    validateValue = validateValue + iAccSubVoucherSchema.getF08();
				  break;
			  	case 9:
			    validateValue = validateValue + iAccSubVoucherSchema.getF09();
				  break;
			  	case 10:
			    validateValue = validateValue + iAccSubVoucherSchema.getF10();
				  break;
			  	case 11:
			    validateValue = validateValue + iAccSubVoucherSchema.getF11();
				  break;
			  	case 12:
			    validateValue = validateValue + iAccSubVoucherSchema.getF12();
				  break;
			  	case 13:
			    validateValue = validateValue + iAccSubVoucherSchema.getF13();
				  break;
			  	case 14:
			    validateValue = validateValue + iAccSubVoucherSchema.getF14();
				  break;
			  	case 15:
			    validateValue = validateValue + iAccSubVoucherSchema.getF15();
				  break;
			  	case 16:
			    validateValue = validateValue + iAccSubVoucherSchema.getF16();
				  break;
			  	case 17:
			    validateValue = validateValue + iAccSubVoucherSchema.getF17();
				  break;
			  	case 18:
			    validateValue = validateValue + iAccSubVoucherSchema.getF18();
				  break;
			  	case 19:
			    validateValue = validateValue + iAccSubVoucherSchema.getF19();
				  break;
			  	case 20:
			    validateValue = validateValue + iAccSubVoucherSchema.getF20();
				  break;
			  	case 21:
			    validateValue = validateValue + iAccSubVoucherSchema.getF21();
				  break;
			  	case 22:
			    validateValue = validateValue + iAccSubVoucherSchema.getF22();
				  break;
			  	case 23:
			    validateValue = validateValue + iAccSubVoucherSchema.getF23();
				  break;
			  	case 24:
			    validateValue = validateValue + iAccSubVoucherSchema.getF24();
				  break;
			  	case 25:
			    validateValue = validateValue + iAccSubVoucherSchema.getF25();
				  break;
			  	case 26:
			    validateValue = validateValue + iAccSubVoucherSchema.getF26();
				  break;
			  	case 27:
			    validateValue = validateValue + iAccSubVoucherSchema.getF27();
				  break;
			  	case 28:
			    validateValue = validateValue + iAccSubVoucherSchema.getF28();
				  break;
			  	case 29:
			    validateValue = validateValue + iAccSubVoucherSchema.getF29();
				  break;
			  	case 30:
			    validateValue = validateValue + iAccSubVoucherSchema.getF30();
				  break;
			  }
			  
			  //如果拼上了一个F字段，则在后面拼一个分隔符
			  if(validateValue.trim().length() != intLen)
			  {
			  	validateValue = validateValue.trim() + "/";
			  }
		  }//end while
		}//end try
		catch(Exception e)
		{
			throw e;
		}
		
		return validateValue;
	}	

    /**
	 * 功能：根据一条原始凭证纪录生成银行借方（存款收入）的SUBVOUCHERSCHEMA纪录
     */
	private AccSubVoucherSchema rawToBankSubVoucher(AccRawVoucherSchema iAccRawVoucherSchema,
												AccSubVoucherSchema iAccSubVoucherSchema)
	throws Exception
	{
		// Picks the bank or cash item from the first PayWay character: '0' gives 1122 for receipt
		// type R00 or 1123 for P00, '1' gives 1001, '2' gives 1002, '4' gives 2241, '5' gives
		// 2125, '7' gives 2123. For example, PayWay "21" gives 1002. Any other character, or '0'
		// with another receipt type, sets the item code to "".
		char chPayWay = iAccRawVoucherSchema.getPayWay().charAt(0);
		String itemCode = "";
		try 
		{
			switch(chPayWay)
			{
				case '0':if(iAccRawVoucherSchema.getReceiptType().trim().equals("R00"))
						 {
						 	itemCode = "1122";
						 }
						 if(iAccRawVoucherSchema.getReceiptType().trim().equals("P00"))
						 {
						 	itemCode = "1123";
						 }
						 break;
				case '1':itemCode = "1001";
						 break;
				case '2':itemCode = "1002";
						 break;
				case '4':itemCode = "2241";
				         break;						 
				case '5':itemCode = "2125";
						 break;
				case '7':itemCode = "2123";
						 break;
			}
			
			// Overwrites the item code that rawToSubVoucher copied from the raw row; the direction
			// lookup that follows uses the new code.
			iAccSubVoucherSchema.setItemCode(itemCode);
			//生成科目方向码
			iAccSubVoucherSchema = findDirection(iAccSubVoucherSchema);			
		} catch(Exception e) {
			throw e;
		}
		return iAccSubVoucherSchema;		
	}	
	
	/**
	 * 功能：保存由原始凭证生成的会计凭证
	 * 备注：
	 * @param iAccMainVoucherSchema
	 * @param iArrSerialNo
	 * @throws UserException
	 * @throws Exception
	 */
	public int save(AccMainVoucherSchema iAccMainVoucherSchema,					 
					String[] iArrSerialNo) throws UserException,Exception
	{
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
		BLAccVoucherNo blAccVoucherNo = new BLAccVoucherNo();
		BLAccVoucher blAccVoucher = new BLAccVoucher();
		DbPool dbpool = new DbPool();
		String strSQL = "";
		String strWherePart = "";
		String strSerialNo = "";
		int voucherNo = 0;
		String strVoucherNo = "";
		
		// All steps run on one pool in one transaction: take a number, check the rows, update
		// them, insert the header, lines and articles, then commit. Any exception rolls back
		// everything that ran on this pool.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();	//开始事务
			// The numeric voucher number depends on the header's center, branch, book, year-month
			// and GenerateWay. formatVoucherNo turns it into the string stored on the rows and the
			// header.
			voucherNo = blAccVoucher.createVoucherNum2(dbpool,
											iAccMainVoucherSchema.getCenterCode(),
											iAccMainVoucherSchema.getBranchCode(),											
											iAccMainVoucherSchema.getAccBookType(),
											iAccMainVoucherSchema.getAccBookCode(),
											iAccMainVoucherSchema.getYearMonth(),
											iAccMainVoucherSchema.getGenerateWay());
			strVoucherNo = blAccVoucher.formatVoucherNo(iAccMainVoucherSchema.getYearMonth(),voucherNo);			
			
			BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();
			//更新原始凭证表中的凭证号码和凭证标志，同时检查凭证号码是否为空
			//如果不为空，则提示凭证已经生成
				//以1000条提示为查询周期，取出记录数
			strSerialNo = iArrSerialNo[0];
			// Uses the same 1000-per-group batching as rawToVoucher, but only rows whose VoucherNo
			// compares greater than the string '0' are loaded, that is, rows already given a
			// voucher.
			for(int i = 1; i < iArrSerialNo.length; i++)
			{
				if(i % 1000 == 0)
				{
					strWherePart = "SerialNo IN (" + strSerialNo + ") AND VoucherNo>'0'";
					blAccRawVoucher.queryAdd(strWherePart,0);
					strSerialNo = iArrSerialNo[i];
				}
				else
				{
					strSerialNo = strSerialNo + "," + iArrSerialNo[i];
				}
			}
			strWherePart = "SerialNo IN (" + strSerialNo + ") AND VoucherNo>'0'";
			blAccRawVoucher.queryAdd(strWherePart,0);
			// If any selected row already has a voucher, the transaction is rolled back and the
			// message names the first such row's PolicyNo1.
			if(blAccRawVoucher.getSize()>0)	//当前所选原始数据的中凭证号码不为空的个数
			{
				throw new UserException(-98, -1149, 
										"BLAccRawToVoucher.save()", 
										blAccRawVoucher.getArr(0).getPolicyNo1() 
										+ "已经生成凭证，请重新选择原始数据！");
			}			
			//更新ACCRAWVOUCHER
			strSQL = "UPDATE AccRawVoucher SET VoucherFlag='1',VoucherNo='" + strVoucherNo + "',"
						+ "VoucherYearMonth='" + iAccMainVoucherSchema.getYearMonth() + "'"
						+ " WHERE ";
			
			//以1000条提示为更新周期
			strSerialNo = iArrSerialNo[0];
			// Updates in the same 1000-serial groups, setting VoucherFlag, the formatted voucher
			// number and the header's year-month on every selected row.
			for(int i = 1; i < iArrSerialNo.length; i++)
			{
				if(i % 1000 == 0)
				{
					strWherePart = "SerialNo IN (" + strSerialNo + ")";
					dbpool.update(strSQL + strWherePart);
					strSerialNo = iArrSerialNo[i];
				}
				else
				{
					strSerialNo = strSerialNo + "," + iArrSerialNo[i];
				}
			}
			strWherePart = "SerialNo IN (" + strSerialNo + ")";
			dbpool.update(strSQL + strWherePart);
			
			//保存会计凭证（MAINVOUCHER，SUBVOUCHER，ARTICLE）
			iAccMainVoucherSchema.setVoucherNo(strVoucherNo);
			// The header gets the formatted number before insert. The lines accumulated by the
			// earlier build are saved under the same string, then the articles for it.
			dbAccMainVoucher.setSchema(iAccMainVoucherSchema);
			dbAccMainVoucher.insert(dbpool);
			//	生成最终的凭证科目，并保存
			blAccSubVoucher.save(dbpool, strVoucherNo);	//保存SubVoucher
			blAccVoucherArticle.saveByVoucherNo(dbpool,strVoucherNo); //保存指定凭证号的会计分录
			dbpool.commitTransaction();	//提交事务
		} catch(UserException ue) {
			// Both the UserException path and other failures roll back before rethrowing; the
			// finally block closes the pool in every case.
			dbpool.rollbackTransaction();
			throw ue;
		} catch(Exception e) {
			dbpool.rollbackTransaction();		
			throw e;
		} finally {
			dbpool.close();
		}
		
		// Returns the numeric voucher number, not the formatted string stored in the tables.
		return voucherNo;
	}

	/**
	 * 功能：将原始凭证转换成会计凭证
	 * 备注：
	 * @iStrSerialNo
	 * @iYearMonth：会计年月
	 * @iUserCode：操作员
	 * @iComCode：机构
	 * @return
	 * @throws Exception
	 */
	public AccMainVoucherSchema preRawToVoucher(String iStrSerialNo,
												String iStrSerialNoHis,
												String iCompFlag,
												String iYearMonth,
												String iUserCode,
												String iComCode) throws Exception
	{
		// Builds a transfer voucher. Serial lists are passed as comma-joined strings, one for
		// AccRawVoucher and one for the history table, and each goes into a single IN list without
		// batching. History rows are appended after current rows. Each row gets a debit line on
		// its own item and a credit line on item 6031.
		String strSerialNo = "";
		String strWherePart = "";
		BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();
		BLAccRawVoucher blAccRawVoucherHis = new BLAccRawVoucher();
		AccRawVoucherSchema accRawVoucherSchema = new AccRawVoucherSchema();
		AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
		AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
		DBAccReceiptItem dbAccReceiptItem = new DBAccReceiptItem();
		new BLAccSubVoucher();
		BLAccVoucherNo blAccVoucherNo= new BLAccVoucherNo();
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
		ChgDate chgDate = new ChgDate();
		int i = 0;
		int voucherNo = 0;	//凭证号码，此时还未真正生成，打印时实时生成
		int rawCount = 0;
		
		try 
		{		
			// A blank list skips that table, so only current rows or only history rows can be
			// used.
			if(iStrSerialNo.trim().length()>0)
			{
				strWherePart = "SerialNo IN (" + iStrSerialNo + ")";
				blAccRawVoucher.query(strWherePart);
			}
			if(iStrSerialNoHis.trim().length()>0)
			{	
				strWherePart = "SerialNo IN (" + iStrSerialNoHis + ")";
				blAccRawVoucherHis.queryHis(strWherePart,0);
			}
			//将历史表中的数据合并到原始数据中，作为整体处理
			for(i=0;i<blAccRawVoucherHis.getSize();i++)
			{
				AccRawVoucherSchema accRawVoucherSchemaTemp = new AccRawVoucherSchema();
				accRawVoucherSchemaTemp = blAccRawVoucherHis.getArr(i);
				blAccRawVoucher.setArr(accRawVoucherSchemaTemp);
			}
			// rawCount includes the appended history rows, so AuxNumber counts rows from both
			// tables.
			rawCount = blAccRawVoucher.getSize();
			
			//生成最终需要返回的MAINVOUCHERSUM
			
			accRawVoucherSchema = blAccRawVoucher.getArr(0);
			//生成MAINVOUCHER
			accMainVoucherSchema.setVoucherType(accRawVoucherSchema.getPayWay().substring(1,2));
			// GenerateWay "6" marks this voucher kind apart from the "1" set by rawToVoucher;
			// saveBySQL passes it to createVoucherNum2.
			accMainVoucherSchema.setGenerateWay("6");
			accMainVoucherSchema.setCenterCode(accRawVoucherSchema.getCenterCode());
			accMainVoucherSchema.setAccBookType(accRawVoucherSchema.getAccBookType());
			accMainVoucherSchema.setAccBookCode(accRawVoucherSchema.getAccBookCode());
			accMainVoucherSchema.setYearMonth(iYearMonth);
			accMainVoucherSchema.setVoucherNo("" + voucherNo);
			accMainVoucherSchema.setVoucherDate(accRawVoucherSchema.getPolicyDate());
			accMainVoucherSchema.setAuxNumber("" + rawCount);
			accMainVoucherSchema.setOperatorBranch(iComCode);
			accMainVoucherSchema.setOperatorCode(iUserCode);
			accMainVoucherSchema.setVoucherFlag("1");
			accMainVoucherSchema.setBranchCode(accRawVoucherSchema.getF26());
			
			//先生成借方记录
			for(i = 0; i < rawCount; i++)
			{
				accRawVoucherSchema = blAccRawVoucher.getArr(i);
				//生成借方的SUBVOUCHER，科目取原始凭证数据
				accSubVoucherSchema = rawToPubSubVoucher(accRawVoucherSchema,
																voucherNo,
																iYearMonth,
																"D");
				accSubVoucherSchema.setSuffixNo("" + i);
				blAccSubVoucher.setArr(accSubVoucherSchema);
				blAccSubVoucher.createRawArticle(accSubVoucherSchema, accRawVoucherSchema.getItemCode());
			}
			
			for(i = 0; i < rawCount; i++)
			{
				accRawVoucherSchema = blAccRawVoucher.getArr(i);
				//生成贷方的SUBVOUCHER，取默认的结转科目
				accSubVoucherSchema = rawToPubSubVoucher(accRawVoucherSchema,
																voucherNo,
																iYearMonth,
																"C");
				blAccSubVoucher.setArr(accSubVoucherSchema);
				blAccSubVoucher.createRawArticle(accSubVoucherSchema, accRawVoucherSchema.getItemCode());
			}
			
			// Merging and sorting run after both passes, the same as in rawToVoucher, before
			// saveBySQL reads blAccSubVoucher.
			blAccSubVoucher.voucherComp(iCompFlag);	//合并凭证明细
			blAccSubVoucher.voucherOrder();	//排序
			blAccSubVoucher.initItemDetail();
			blAccSubVoucher.getItemDetail();	//缓冲，提高效率				
			
		} catch(Exception e) {
			throw e;
		}
				
		return accMainVoucherSchema;
	}	

	/**
	 * 功能：根据一条原始凭证纪录生成不同类别的一个SUBVOUCHERSCHEMA：直接从原始凭证中取
	 */
	private AccSubVoucherSchema rawToPubSubVoucher(AccRawVoucherSchema iAccRawVoucherSchema,
												int iVoucherNo,
												String iYearMonth,
												String iDirection) throws Exception
	{
		// iDirection "C" gives a credit line on item 6031, and "D" a debit line on the raw row's
		// item. Any other value leaves the item code "" and sets no amounts. Unlike
		// rawToSubVoucher, every line gets direction codes, and single quotes are not removed from
		// the remark or F11.
		double chgMoney = 0;
		String itemCode = "";
		String itemName = "";
		String remarkEnd = "";
		String receiptFlag = "";
		String remark = "";
		// PayWay must have at least two characters, because this substring runs even though no
		// branch here uses the result.
		String payWay = iAccRawVoucherSchema.getPayWay().substring(0,2);
		String directionCode = "";
		DBAccReceiptItem dbAccReceiptItem = new DBAccReceiptItem();
		AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
		
		try 
		{
			chgMoney = Double.parseDouble(iAccRawVoucherSchema.getSumMoney());
			dbAccReceiptItem.getInfo(iAccRawVoucherSchema.getVoucherSource(),
									 iAccRawVoucherSchema.getReceiptType());		
			remarkEnd = dbAccReceiptItem.getReceiptName().trim();
			receiptFlag = dbAccReceiptItem.getReceiptFlag();
			
			//摘要优先取险种描述，没有时取F11
			if(iAccRawVoucherSchema.getItemDesc()==null
				|| iAccRawVoucherSchema.getItemDesc().trim().length()==0)
			{
				// The remark uses ItemDesc when it is non-null and not blank, and falls back to
				// F11 otherwise. Either way it starts with "结转" and ends with the receipt name.
				remark = "结转" + iAccRawVoucherSchema.getF11().trim() + remarkEnd;
			}
			else
			{
				remark = "结转" + iAccRawVoucherSchema.getItemDesc().trim() + remarkEnd;
			}
			accSubVoucherSchema.setRemark(remark);
			
			if(iDirection.equals("C"))
			{
				//结转科目
				itemCode = "6031";	//直接取默认科目
				accSubVoucherSchema.setDebitSource("0.00");
				accSubVoucherSchema.setCreditSource(iAccRawVoucherSchema.getSumMoney());
				accSubVoucherSchema.setDebitDest("0.00");
				accSubVoucherSchema.setCreditDest("" + chgMoney);
			}
			
			if(iDirection.equals("D"))
			{
				//险种科目
				itemCode = iAccRawVoucherSchema.getItemCode();	//直接取原始凭证数据
				accSubVoucherSchema.setCreditSource("0.00");
				accSubVoucherSchema.setDebitSource(iAccRawVoucherSchema.getSumMoney());
				accSubVoucherSchema.setCreditDest("0.00");
				accSubVoucherSchema.setDebitDest("" + chgMoney);
			}
			
	
			accSubVoucherSchema.setCenterCode(iAccRawVoucherSchema.getCenterCode());
			accSubVoucherSchema.setAccBookType(iAccRawVoucherSchema.getAccBookType());
			accSubVoucherSchema.setAccBookCode(iAccRawVoucherSchema.getAccBookCode());
			accSubVoucherSchema.setYearMonth(iYearMonth);
			accSubVoucherSchema.setVoucherNo("" + iVoucherNo);
			accSubVoucherSchema.setItemCode(itemCode);
			accSubVoucherSchema.setF01(iAccRawVoucherSchema.getF01());
			accSubVoucherSchema.setF02(iAccRawVoucherSchema.getF02());
			accSubVoucherSchema.setF03(iAccRawVoucherSchema.getF03());
			accSubVoucherSchema.setF04(iAccRawVoucherSchema.getF04());
			accSubVoucherSchema.setF05(iAccRawVoucherSchema.getF05());
			accSubVoucherSchema.setF06(iAccRawVoucherSchema.getF06());
			accSubVoucherSchema.setF07(iAccRawVoucherSchema.getF07());
			accSubVoucherSchema.setF08(iAccRawVoucherSchema.getF08());
			accSubVoucherSchema.setF09(iAccRawVoucherSchema.getF09());
			accSubVoucherSchema.setF10(iAccRawVoucherSchema.getF10());
			accSubVoucherSchema.setF11(iAccRawVoucherSchema.getF11());
			accSubVoucherSchema.setF12(iAccRawVoucherSchema.getF12());
			accSubVoucherSchema.setF13(iAccRawVoucherSchema.getF13());
			accSubVoucherSchema.setF14(iAccRawVoucherSchema.getF14());
			accSubVoucherSchema.setF15(iAccRawVoucherSchema.getF15());
			accSubVoucherSchema.setF16(iAccRawVoucherSchema.getF16());
			accSubVoucherSchema.setF17(iAccRawVoucherSchema.getF17());
			accSubVoucherSchema.setF18(iAccRawVoucherSchema.getF18());
			accSubVoucherSchema.setF19(iAccRawVoucherSchema.getF19());
			accSubVoucherSchema.setF20(iAccRawVoucherSchema.getF20());
			accSubVoucherSchema.setF21(iAccRawVoucherSchema.getF21());
			accSubVoucherSchema.setF22(iAccRawVoucherSchema.getF22());
			accSubVoucherSchema.setF23(iAccRawVoucherSchema.getF23());
			accSubVoucherSchema.setF24(iAccRawVoucherSchema.getF24());
			accSubVoucherSchema.setF25(iAccRawVoucherSchema.getF25());
			accSubVoucherSchema.setF26(iAccRawVoucherSchema.getF26());
			accSubVoucherSchema.setF27(iAccRawVoucherSchema.getF27());
			accSubVoucherSchema.setF28(iAccRawVoucherSchema.getF28());
			accSubVoucherSchema.setF29(iAccRawVoucherSchema.getF29());
			accSubVoucherSchema.setF30(iAccRawVoucherSchema.getF30());
			accSubVoucherSchema.setCheckNo(iAccRawVoucherSchema.getCheckNo());
			accSubVoucherSchema.setCurrency(iAccRawVoucherSchema.getCurrency());
			accSubVoucherSchema.setExchangeRate(iAccRawVoucherSchema.getExchangeRate());
			
			//生成科目方向码
			accSubVoucherSchema = findDirection(accSubVoucherSchema);
			
		} catch(Exception e) {
			throw e;
		}

		return accSubVoucherSchema;	
	}	

	/**
	 * 功能：保存结转预收保费的会计凭证
	 * 备注：
	 * @param iAccMainVoucherSchema
	 * @param iStrWhere
	 * @throws UserException
	 * @throws Exception
	 */
	public int saveBySQL(AccMainVoucherSchema iAccMainVoucherSchema,					 
										String iStrWhere,
										String iStrWhereHis) throws UserException,Exception
	{
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
		BLAccVoucherNo blAccVoucherNo = new BLAccVoucherNo();
		BLAccVoucher blAccVoucher = new BLAccVoucher();
		String strSQL = "";
		DbPool dbpool = new DbPool();
		int voucherNo = 0;
		String strVoucherNo = "";
		
		// Same transaction pattern as save, but the rows are chosen by WHERE fragments that are
		// appended after WHERE exactly as given. A null or blank fragment skips its table.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();	//开始事务
			voucherNo = blAccVoucher.createVoucherNum2(dbpool,
											iAccMainVoucherSchema.getCenterCode(),
											iAccMainVoucherSchema.getBranchCode(),											
											iAccMainVoucherSchema.getAccBookType(),
											iAccMainVoucherSchema.getAccBookCode(),
											iAccMainVoucherSchema.getYearMonth(),
											iAccMainVoucherSchema.getGenerateWay());
			strVoucherNo = blAccVoucher.formatVoucherNo(iAccMainVoucherSchema.getYearMonth(),voucherNo);
			
			if(iStrWhere !=null && iStrWhere.trim().length()>0)
			{
				BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();				
				// A row with SuffixNo1 greater than 0 has already been transferred; finding any
				// such row aborts and rolls back the whole voucher.
				blAccRawVoucher.query(dbpool,iStrWhere + " AND SuffixNo1>0",0);
				if(blAccRawVoucher.getSize()>0)	//当前所选数据中已经结转的个数
				{
					throw new UserException(-98, -1149, 
											"BLAccRawToVoucher.saveBySQL()", 
											blAccRawVoucher.getArr(0).getPolicyNo1() 
											+ "已经结转，请重新选择要结转的预收保费！");
				}
				//更新AccRawVoucher中的科目、结转年月及结转凭证号
				strSQL = "UPDATE AccRawVoucher SET ItemCode='6031',F23='" + iAccMainVoucherSchema.getYearMonth() + "',"
						 + "SuffixNo1=" + voucherNo + " WHERE " + iStrWhere;
				// Sets ItemCode to 6031, F23 to the header's year-month and SuffixNo1 to the
				// numeric voucher number (not the formatted string), which makes the check above
				// reject these rows next time.
				dbpool.update(strSQL);
			}
			if(iStrWhereHis !=null && iStrWhereHis.trim().length()>0)
			{
				BLAccRawVoucherHis blAccRawVoucherHis = new BLAccRawVoucherHis();
				// The history table gets the same check and update as the current table, on the
				// same pool, so a failure in either rolls back both.
				blAccRawVoucherHis.query(dbpool,iStrWhereHis + " AND SuffixNo1>0",0);
				if(blAccRawVoucherHis.getSize()>0)	//当前所选数据中已经结转的个数
				{
					throw new UserException(-98, -1149, 
											"BLAccRawToVoucher.saveBySQL()", 
											blAccRawVoucherHis.getArr(0).getPolicyNo1() 
											+ "已经结转，请重新选择要结转的预收保费！");
				}
				//更新AccRawVoucherHis中的科目、结转年月及结转凭证号
				strSQL = "UPDATE AccRawVoucherHis SET ItemCode='6031',F23='" + iAccMainVoucherSchema.getYearMonth() + "',"
						 + "SuffixNo1=" + voucherNo + " WHERE " + iStrWhereHis;
				dbpool.update(strSQL);
			}
			// The header is inserted with the formatted number; the lines built by preRawToVoucher
			// and their articles are saved under it before commit.
			iAccMainVoucherSchema.setVoucherNo(strVoucherNo);
			dbAccMainVoucher.setSchema(iAccMainVoucherSchema);
			dbAccMainVoucher.insert(dbpool);
			//生成最终的凭证科目，并保存
			blAccSubVoucher.save(dbpool, strVoucherNo);	//保存SubVoucher
			blAccVoucherArticle.saveByVoucherNo(dbpool,strVoucherNo); //保存指定凭证号的会计分录
			dbpool.commitTransaction();	//提交事务
		} catch(UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		} catch(Exception e) {
			dbpool.rollbackTransaction();		
			throw e;
		} finally {
			dbpool.close();
		}
		
		// Returns the numeric voucher number, the same value written to SuffixNo1.
		return voucherNo;
	}
}
