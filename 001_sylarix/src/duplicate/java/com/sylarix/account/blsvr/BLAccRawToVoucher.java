/*
 * Turns raw voucher records, chosen by serial number, into a voucher header plus debit and credit
 * entries, and then stores them. rawToVoucher reads the raw records in IN-list batches of at most
 * 1000 serials. For each record it builds one bank or clearing-side entry and one business-side
 * entry into the shared blAccSubVoucher, then merges and orders them. save then numbers and stores
 * that result in one transaction. preRawToVoucher and saveBySQL do the same for estimated
 * vouchers, which debit the raw item code and credit 4101. Because save and saveBySQL persist
 * whatever blAccSubVoucher holds, the build call must run first on the same instance, and initArr
 * resets it between vouchers.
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
 * <p>Description: 原始凭证的业务处理</p>
 *
 *                 处理包含凭证分录的编辑功能
 *                 凭证归并功能
 *                 凭证生成功能
 */


public class BLAccRawToVoucher
{
	/**
	 * Index-addressed list of String[] rows managed through setArr, getArr, remove and getSize;
	 * initArr replaces it with an empty list.
	 */
	private Vector schemas            = new Vector();    //原始数据;

	/**
	 * These builders live as long as this object, so entries that rawToVoucher or preRawToVoucher
	 * add to blAccSubVoucher are the ones that save or saveBySQL later write, and
	 * blAccVoucherArticle is written there by voucher number.
	 */
	private BLAccMainVoucher blAccMainVoucher  = new BLAccMainVoucher();
	private BLAccSubVoucher blAccSubVoucher    = new BLAccSubVoucher();
	private BLAccItemValidate blAccItemValidate= new BLAccItemValidate();
	private BLAccVoucherArticle blAccVoucherArticle= new BLAccVoucherArticle();// 文档;

	public BLAccRawToVoucher()
	{
	}

	/**
	 * Resets the row list and both voucher builders so that a reused instance starts its next
	 * voucher from empty state rather than adding to the previous one.
	 */
	public void initArr() throws Exception
	{
		schemas = new Vector();
		blAccMainVoucher.initArr();
		blAccSubVoucher.initArr();
	}

	/**
	 * Appends the row at the end, so its index is getSize() minus one after the call.
	 */
	public void setArr(String[] itemDetail) throws Exception
	{
		try
		{
			schemas.add(itemDetail);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to getSize()-1; the
	 * cast holds because setArr only adds String[] rows.
	 */
	public String[] getArr(int index) throws Exception
	{
		String[] itemDetail = (String[])null;

		try
		{
			itemDetail = (String[]) schemas.get(index);
		}
		catch (Exception e)
		{
			throw e;
		}

		return itemDetail;
	}

  /**
   * Vector.remove shifts every later row down by one index, so indexes read before the call go
   * stale.
   */
  public void remove(int index) throws Exception
  {
    try
    {
      schemas.remove(index);
    }
    catch (Exception e)
    {
      throw e;
    }
  }

  public int getSize() throws Exception
  {
    return schemas.size();
  }

	public static void main(String[] args)
	{
	}

	/**
	 * These getters let callers inspect or edit the shared builders between building a voucher and
	 * saving it.
	 */
	public BLAccMainVoucher getBLAccMainVoucher()
	{
		return blAccMainVoucher;
	}

	public BLAccSubVoucher getBLAccSubVoucher()
	{
		return blAccSubVoucher;
	}

	public BLAccItemValidate getBLAccItemValidate()
  {
  	return blAccItemValidate;
  }

  public BLAccVoucherArticle getBLAccVoucherArticle()
	{
		return blAccVoucherArticle;
	}

	/**
	 * 原始数据生成凭证
	 * @param iArrSerialNo String[]              某一保单序列号（数组）
	 * @param iCompFlag String                   是否进行归并标志
	 * @param iYearMonth String                  年月
	 * @param iUserCode String                   操作员编码
	 * @param iComCode String                    操作机构
	 * @throws Exception
	 * @return AccMainVoucherSchema
	 */

	public AccMainVoucherSchema rawToVoucher(
		String iArrSerialNo[],
		String iCompFlag,
		String iYearMonth,
		String iUserCode,
		String iComCode)
		throws Exception
	{
		// Holds the comma-joined serials of the batch being gathered; serials are copied into the
		// IN list exactly as given, without quotes.
		String strSerialNo     = "";
		String strWherePart    = "";

		// Collects the raw records of every batch, since each queryAdd call adds to what earlier
		// calls found.
		BLAccRawVoucher blAccRawVoucher   = new BLAccRawVoucher();
		AccRawVoucherSchema accRawVoucherSchema = new AccRawVoucherSchema();
		AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
		AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
		DBAccReceiptItem    dbAccReceiptItem    = new DBAccReceiptItem();
		new BLAccSubVoucher();

		BLAccVoucherNo tBLAccVoucherNo = new BLAccVoucherNo();
		DBAccMainVoucher  dbAccMainVoucher   = new DBAccMainVoucher();
		ChgDate chgDate = new ChgDate();


		// voucherNo stays 0 throughout this method, so the header and every entry carry "0" until
		// save allocates and formats the real number.
		int    i                = 0;
		int    voucherNo        = 0;
		int rawCount           = 0;

		try
		{
			// The array must hold at least one serial; an empty array makes this index throw.
			strSerialNo  = iArrSerialNo[0];
			/**
			 *  由于SQL的长度限制,每次查询1000个Serialno.
			 */
			for ( i = 1; i < iArrSerialNo.length; i++ )
			{
				// Flushes one IN query each time 1000 serials have been joined. Example with 2500
				// serials: i=1000 queries serials 0-999, i=2000 queries 1000-1999, and the query
				// after the loop takes 2000-2499.
				if (i % 1000 == 0)
				{
					strWherePart = new StringBuffer("SerialNo IN (").append(strSerialNo).append(")").toString();
					blAccRawVoucher.queryAdd(strWherePart,0);
					strSerialNo = iArrSerialNo[i];
				}
				else
				{
						strSerialNo = new StringBuffer(String.valueOf(strSerialNo)).append(",").append(
											iArrSerialNo[i]).toString();
				}
			}
			strWherePart = new StringBuffer("SerialNo IN (").append(strSerialNo).append(
										 ")").toString();
			// The last, partial batch is always queried here; with exactly 1000 serials the loop
			// never flushes and this single query takes all of them.
			blAccRawVoucher.queryAdd(strWherePart,0);

			/**
			 * 填写VoucherNo, 给凭证分录赋凭证号码
			 */
			rawCount    = blAccRawVoucher.getSize();

			accRawVoucherSchema = blAccRawVoucher.getArr(0);

			//准备分录主表的主键
			accMainVoucherSchema.setVoucherType(accRawVoucherSchema.getPayWay().substring(1,2));
			accMainVoucherSchema.setGenerateWay("1");
			accMainVoucherSchema.setCenterCode(accRawVoucherSchema.getCenterCode());
			accMainVoucherSchema.setAccBookType(accRawVoucherSchema.getAccBookType());
			accMainVoucherSchema.setAccBookCode(accRawVoucherSchema.getAccBookCode());
			accMainVoucherSchema.setYearMonth(iYearMonth);
			accMainVoucherSchema.setVoucherNo(new StringBuffer().append(voucherNo).toString());
			accMainVoucherSchema.setVoucherDate(accRawVoucherSchema.getPolicyDate());
			// The auxiliary count is the number of raw records read, written as text.
			accMainVoucherSchema.setAuxNumber(new StringBuffer().append(rawCount).toString());
			accMainVoucherSchema.setOperatorBranch(iComCode);
			accMainVoucherSchema.setOperatorCode(iUserCode);
			accMainVoucherSchema.setVoucherFlag("1");     //0-修改;1.审核;2.打印.
			//自然凭证号: 根据BRANCHCODE
			accMainVoucherSchema.setBranchCode(accRawVoucherSchema.getF26());

      //用于检查科目1122对应单号的转应收是否已生成凭证
      DBAccRawVoucher dbAccRawVoucher=new DBAccRawVoucher();
      DBAccRawVoucherHis dbAccRawVoucherHis=new DBAccRawVoucherHis();

			//填写凭证分录, createRawArticle借贷从RAW的项目中带过来的.
			for ( i = 0; i < rawCount; i++ )
			{
				accRawVoucherSchema = blAccRawVoucher.getArr(i);

          //如果收费的会计科目代码为1122，必需先检查相应单号的业务转应收还有无生成凭证
          if(accRawVoucherSchema.getItemCode().trim().equals("1122"))
          {
            strWherePart = new StringBuffer(" PolicyNo1='").append(accRawVoucherSchema.getPolicyNo1()).append("'").
                append(" And ReceiptType='R00' And (VoucherYearMonth Is Not Null").
                append(" Or VoucherYearMonth<>'')").toString();
            if (dbAccRawVoucher.getCount(strWherePart) <= 0
                &&dbAccRawVoucherHis.getCount(strWherePart)<=0)
            {
              throw new UserException(-98, -1131, "BLAccRawToVoucher.rawToVoucher()",
                                  new StringBuffer("单号").append(accRawVoucherSchema.getPolicyNo1()).
                                  append("的转应收还没有生成凭证，不能进行冲应收操作！").toString());

            }
          }

				//备凭证分录.
				accSubVoucherSchema = this.rawToSubVoucher(accRawVoucherSchema, voucherNo, iYearMonth,"1");

				//如果是付款,pay_way是3x,且Receiptflag为现金收据,暂不考虑外币问题,则需要从项目中取一个反向记录,1122-回到->1001;另外的项目则从回到->1001.
				dbAccReceiptItem.getInfo(accRawVoucherSchema.getVoucherSource(),
																 accRawVoucherSchema.getReceiptType()
																 );
				dbAccReceiptItem.getReceiptFlag();


				// The two sides are swapped unless PayWay starts with "3" and the receipt flag is
				// "1". Example: a PayWay "11" record of 100 gets credit 100 from rawToSubVoucher,
				// and after the swap its bank-side entry becomes a debit of 100. For "31" or "32"
				// with flag "1", the sides are left as built.
				if (!"3".equals(accRawVoucherSchema.getPayWay().substring(0,1)) || !"1".equals(dbAccReceiptItem.getReceiptFlag()))
				{
					//借贷恢复正常,相当于两次反冲.
					String temp;
					temp = accSubVoucherSchema.getDebitDest();
					accSubVoucherSchema.setDebitDest(accSubVoucherSchema.getCreditDest());
					accSubVoucherSchema.setCreditDest(temp);

					temp = accSubVoucherSchema.getDebitSource();
					accSubVoucherSchema.setDebitSource(accSubVoucherSchema.getCreditSource());
					accSubVoucherSchema.setCreditSource(temp);
				}


				//银行流水的借贷在此处已定,下一步将银行流水先填满,再以此为依据填交易项目.
				//如果是凭证归并,则Direction也随之变.
				accSubVoucherSchema = this.rawToBankSubVoucher(accRawVoucherSchema, accSubVoucherSchema);

              //如果是撤销操作，要将凭证的借贷对调一下
              String temp1;
              // A 1001 or 1002 entry with a negative amount on either side is reversed: both
              // amounts are negated, rounded to two places and swapped. Example: DebitDest "-50"
              // and CreditDest "0.00" become a zero debit and a credit of 50; the Source pair is
              // treated the same way.
              if((accSubVoucherSchema.getItemCode().equals("1001")
                  ||accSubVoucherSchema.getItemCode().equals("1002"))
                  &&(Double.parseDouble(accSubVoucherSchema.getDebitDest())<0
                     ||Double.parseDouble(accSubVoucherSchema.getCreditDest())<0))
              {

              temp1 = new StringBuffer().append(Str.round(-1*Double.parseDouble(accSubVoucherSchema.getDebitDest()),2)).toString();
              accSubVoucherSchema.setDebitDest(new StringBuffer().append(Str.round(-1*Double.parseDouble(accSubVoucherSchema.getCreditDest()),2)).toString());
              accSubVoucherSchema.setCreditDest(temp1);
              temp1 = new StringBuffer().append(Str.round(-1*Double.parseDouble(accSubVoucherSchema.getDebitSource()),2)).toString();
              accSubVoucherSchema.setDebitSource(new StringBuffer().append(Str.round(-1*Double.parseDouble(accSubVoucherSchema.getCreditSource()),2)).toString());
              accSubVoucherSchema.setCreditSource(temp1);
          }

				// The entry is appended to the shared builder, and its article is created under
				// the raw record's own item code, not the bank code now stored in the entry.
				blAccSubVoucher.setArr(accSubVoucherSchema);
				blAccSubVoucher.createRawArticle(accSubVoucherSchema,accRawVoucherSchema.getItemCode());
			}

			// The second pass adds the business-side entry of each record under its raw item code,
			// with the amounts left unswapped so they offset the bank entries. Flag "0" makes
			// rawToSubVoucher resolve direction, and SuffixNo is the record's loop index.
			for ( i = 0; i < rawCount; i++ )
			{
				accRawVoucherSchema = blAccRawVoucher.getArr(i);
				accSubVoucherSchema = this.rawToSubVoucher(accRawVoucherSchema, voucherNo, iYearMonth,"0");
				accSubVoucherSchema.setSuffixNo(new StringBuffer().append(i).toString());

				blAccSubVoucher.setArr(accSubVoucherSchema);
				blAccSubVoucher.createRawArticle(accSubVoucherSchema,accRawVoucherSchema.getItemCode());
			}


			//凭证归并
			blAccSubVoucher.voucherComp(iCompFlag);

			blAccSubVoucher.voucherOrder();

			//取Itemdetail之前必须进行凭证的Direction校核
			blAccSubVoucher.initItemDetail();
			blAccSubVoucher.getItemDetail();
		}
		catch (UserException ue)
		{
			throw ue;
		}
		catch (Exception e)
		{
			throw e;
		}

		// The header comes back with VoucherNo "0"; the caller passes it to save, which sets the
		// allocated number.
		return accMainVoucherSchema;
	}


	/**
	 * 备凭证表
	 * @param iAccRawVoucherSchema AccRawVoucherSchema
	 * @param iVoucherNo int
	 * @param iYearMonth String                  年月
	 * @param iCompFlag String                   是否进行归并标志
	 * @throws Exception
	 * @return AccSubVoucherSchema
	 */

	private AccSubVoucherSchema rawToSubVoucher(
			AccRawVoucherSchema iAccRawVoucherSchema,
			int iVoucherNo,
			String iYearMonth,
			String iCompFlag)
			throws Exception
	{
		double chgMoney        = 0;
		String itemName 		  = "";
		String remark         = "";
		String remarkEnd       = "";
		String receiptFlag    = "";

		// Only the first two PayWay characters choose the branch below; a value that matches no
		// branch leaves the amounts unset and the remark empty.
		String payWay = iAccRawVoucherSchema.getPayWay().substring(0,2);
    String directionCode = "";
		DBAccReceiptItem    dbAccReceiptItem    = new DBAccReceiptItem();
		AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();

		try
		{
			// SumMoney must parse as a number or NumberFormatException is thrown. The Source side
			// keeps the original text while the Dest side uses the double's string form, so
			// "100.00" gives Source "100.00" and Dest "100.0".
			chgMoney = Double.parseDouble(iAccRawVoucherSchema.getSumMoney());
			// The receipt item found by VoucherSource and ReceiptType supplies the name that ends
			// the remark and the flag that separates transfer (1) from internal-fee (2) handling.
			dbAccReceiptItem.getInfo(iAccRawVoucherSchema.getVoucherSource(),
															 iAccRawVoucherSchema.getReceiptType());
				remarkEnd = dbAccReceiptItem.getReceiptName().trim();
				receiptFlag = dbAccReceiptItem.getReceiptFlag();
				/**
				 * 借贷的含义为:
				 * 	                        科目（Dest）   现金    等
				 * ----------------------------------------------
				 * 做凭证分录						       借       贷      等
				 * 科目余额						       借      贷       等
				 * 现金						             借      贷       借
				 *
				 */

				/**************************
				* 开始收费
				*************************/
				if (payWay.equals("01") || payWay.equals("11") ||payWay.equals("21") ||payWay.equals("51") ||payWay.equals("61")
					|| payWay.equals("41")|| payWay.equals("71"))
				{
					remark = new StringBuffer("收").append(iAccRawVoucherSchema.getF11().trim()).append(remarkEnd).toString();
					accSubVoucherSchema.setDebitSource("0.00");
					accSubVoucherSchema.setCreditSource(iAccRawVoucherSchema.getSumMoney());
					accSubVoucherSchema.setDebitDest("0.00");
					accSubVoucherSchema.setCreditDest(new StringBuffer().append(chgMoney).toString());
				}

            /**************************
            * 退款/退费
            *************************/
				if (payWay.equals("02"))
				{
          remark = new StringBuffer(remarkEnd).
                append(iAccRawVoucherSchema.getReceiptNo()).toString();
					accSubVoucherSchema.setCreditSource("0.00");
					accSubVoucherSchema.setDebitSource(iAccRawVoucherSchema.getSumMoney());
					accSubVoucherSchema.setCreditDest("0.00");
					accSubVoucherSchema.setDebitDest(new StringBuffer().append(chgMoney).toString());
				}

				// Payment pay ways ending in 2, other than 02 and 32, also debit the amount, with
				// "付" + F11 + receipt name as the remark.
				if (payWay.equals("12") ||payWay.equals("22") ||payWay.equals("52") ||payWay.equals("62") ||payWay.equals("42") ||payWay.equals("72"))
				{
					remark = new StringBuffer("付").append(iAccRawVoucherSchema.getF11().trim()).append(remarkEnd).toString();
					accSubVoucherSchema.setCreditSource("0.00");
					accSubVoucherSchema.setDebitSource(iAccRawVoucherSchema.getSumMoney());
					accSubVoucherSchema.setCreditDest("0.00");
					accSubVoucherSchema.setDebitDest(new StringBuffer().append(chgMoney).toString());
				}

				/**************************
				* 转帐:凭证需要转入和转出两条记录.
				*************************/
				if ((payWay.equals("31")) && (receiptFlag.equals("1")))
				{
					remark = new StringBuffer("转出").append(iAccRawVoucherSchema.getF11().trim()).append(remarkEnd).toString();
					accSubVoucherSchema.setCreditSource("0.00");
					accSubVoucherSchema.setDebitSource(iAccRawVoucherSchema.getSumMoney());
					accSubVoucherSchema.setCreditDest("0.00");
					accSubVoucherSchema.setDebitDest(new StringBuffer().append(chgMoney).toString());
				}
				if ((payWay.equals("32")) && ( receiptFlag.equals("1")))
				{
					remark = new StringBuffer("转入").append(iAccRawVoucherSchema.getF11().trim()).append(remarkEnd).toString();
					accSubVoucherSchema.setDebitSource("0.00");
					accSubVoucherSchema.setCreditSource(iAccRawVoucherSchema.getSumMoney());
					accSubVoucherSchema.setDebitDest("0.00");
					accSubVoucherSchema.setCreditDest(new StringBuffer().append(chgMoney).toString());
					accSubVoucherSchema.setFlag("2");
				}


				/**************************
				* 内部费用:收钱,退钱,付钱
				*************************/
				if (((payWay.equals("31") )   && (receiptFlag.equals("2"))))
				{
					//收
					remark = new StringBuffer(iAccRawVoucherSchema.getF11().trim()).append(remarkEnd).toString();
					accSubVoucherSchema.setCreditSource("0.00");
					accSubVoucherSchema.setDebitSource(iAccRawVoucherSchema.getSumMoney());
					accSubVoucherSchema.setCreditDest("0.00");
					accSubVoucherSchema.setDebitDest(new StringBuffer().append(chgMoney).toString());
				}

				if (((payWay.equals("32") )   && (receiptFlag.equals("2")) ))
				{
					//退
					remark = new StringBuffer(iAccRawVoucherSchema.getF11().trim()).append(remarkEnd).toString();
					accSubVoucherSchema.setDebitSource("0.00");
					accSubVoucherSchema.setCreditSource(iAccRawVoucherSchema.getSumMoney());
					accSubVoucherSchema.setDebitDest("0.00");
					accSubVoucherSchema.setCreditDest(new StringBuffer().append(chgMoney).toString());
				}

				// Single quotes are stripped from the remark, and from F11 below, before they are
				// stored on the entry.
				accSubVoucherSchema.setRemark(Str.replace(remark,"'",""));
				accSubVoucherSchema.setCenterCode(iAccRawVoucherSchema.getCenterCode());
				accSubVoucherSchema.setAccBookType(iAccRawVoucherSchema.getAccBookType());
				accSubVoucherSchema.setAccBookCode(iAccRawVoucherSchema.getAccBookCode());
				accSubVoucherSchema.setYearMonth(iYearMonth);
				// The voucher number is the caller's int as text, which is always "0" from both
				// build methods.
				accSubVoucherSchema.setVoucherNo(new StringBuffer().append(iVoucherNo).toString());
				accSubVoucherSchema.setItemCode(iAccRawVoucherSchema.getItemCode());
				// F01-F30 are copied because getValidateValue reads them by column number when it
				// builds the direction strings.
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
				accSubVoucherSchema.setF11(Str.replace(iAccRawVoucherSchema.getF11(),"'",""));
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
				//导出后才与直接生成前台生成凭证的方式分开处理
				//直接生成前台处理方式：前台有校验（业务校验和凭证校验）
				//导出后台处理方式：后台只进行业务校验
        if(iCompFlag.equals("0"))
				{
					accSubVoucherSchema = this.findDirection(accSubVoucherSchema);
				}

		}
		catch (Exception e)
		{
			throw e;
		}
		return accSubVoucherSchema;
	}


	/**
	 * 直接通过Connection校验
	 * @param iAccSubVoucherSchema accSubVoucherSchema
	 * @throws Exception
	 * @return AccSubVoucherSchema
	 */

	public AccSubVoucherSchema findDirection(AccSubVoucherSchema iAccSubVoucherSchema)
		throws Exception {

    // Opens its own connection from the DDCCDATASOURCE property and closes it in finally, so each
    // call costs one open and close. The passed schema is updated in place and also returned.
    DbPool dbpool=new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      findDirection(dbpool,iAccSubVoucherSchema);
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
   * 根据数据连接校验业务要素
   * @param dbpool DbPool                      数据库连接池
	 * @param iAccSubVoucherSchema accSubVoucherSchema
	 * @throws Exception
	 * @return AccSubVoucherSchema
	 */
  public AccSubVoucherSchema findDirection(DbPool dbpool,AccSubVoucherSchema iAccSubVoucherSchema)
		throws Exception {

    DBAccSubDirection dbAccSubDirection = new DBAccSubDirection();
    DBAccMainDirection dbAccMainDirection=new DBAccMainDirection();
    DBAccItemDefine dbAccItemDefine=new DBAccItemDefine();
    String directionCode = "";
    String directionValue = "";
    String validateValue = "";
    String itemName = "";

    try {
      //借方
      dbAccItemDefine.getInfo(dbpool,iAccSubVoucherSchema.getAccBookType(),
                              iAccSubVoucherSchema.getAccBookCode(),
                              iAccSubVoucherSchema.getCenterCode(),
                              iAccSubVoucherSchema.getItemCode());
      itemName=dbAccItemDefine.getItemName();
      // Finds the main direction code of kind "1" for the book and center; it keys the
      // sub-direction lookup below.
      directionCode=dbAccMainDirection.getDirectionCode(dbpool,iAccSubVoucherSchema.getAccBookType(),
                                    iAccSubVoucherSchema.getAccBookCode(),
                                    iAccSubVoucherSchema.getCenterCode(),"1");

      //数据库中只有业务要素不完整的情况存在，即业务要素可以为空，为了防止出现Error: Calling the getDirectionIdx() method
      // before the getInfo() method in DBSchema
      //所以采用下面的方法，每次直接更新getXXX方法中获取的值
      DBAccSubDirection tablename=dbAccSubDirection;
      // The sub-direction row for this direction code and item code supplies two column templates:
      // DirectionIdx and DirectionOther.
      tablename.getInfo(dbpool,
                             iAccSubVoucherSchema.getAccBookType(),
                             iAccSubVoucherSchema.getAccBookCode(),
                             iAccSubVoucherSchema.getCenterCode(),
                             directionCode,
                             iAccSubVoucherSchema.getItemCode());
      String strDirectionIdx1=tablename.getDirectionIdx();
      //求DirectionIdx1
      if (strDirectionIdx1.trim().equals("00")){
        strDirectionIdx1="";
      }

      validateValue = this.getValidateValue(strDirectionIdx1,iAccSubVoucherSchema);
      //验证次方向是否有值,对应输入的字段中没有值的则取默认值
      String strValidateValue=validateValue;
      if(strValidateValue.trim().equals("")){
        strValidateValue="00";
      }
      iAccSubVoucherSchema.setDirectionIdx(strValidateValue);

  // DirectionOther is built from the same entry fields, but an empty result is stored as empty,
  // with no "00" default.
  validateValue = this.getValidateValue(tablename.getDirectionOther(),iAccSubVoucherSchema);

  iAccSubVoucherSchema.setDirectionOther(validateValue);

      }
      catch (Exception e) {
        throw e;
      }
		return iAccSubVoucherSchema;
	}

	/**
	 * Reads the template as segments ending in "/". In each segment the first character is skipped
	 * and the rest is a column number from 1 to 30, whose F value is appended. Example: template
	 * "x3/x12/" with F03 "BJ" and F12 "01" gives "BJ/" after the first segment and "BJ/01/" after
	 * the second. Text after the last "/" is ignored, and a template without "/" returns "".
	 */
	private String getValidateValue(String iDirectionIdx,AccSubVoucherSchema iAccSubVoucherSchema)
			 throws Exception
	{

		int atIndex = 0;
    String validateValue= "";
		int colNum = 0;
    int intLen=0;
    int intLength=0;
    DBAccSegmentValue dbAccSegmentValue=new DBAccSegmentValue();

		try
		{
			while ( true )
			{
        atIndex = iDirectionIdx.indexOf("/");
        if( atIndex==-1 ) break;
        // A segment whose middle part is not an integer throws NumberFormatException; numbers
        // outside 1-30 match no case and append nothing.
        colNum = Integer.parseInt(iDirectionIdx.substring(1,atIndex));
        intLength=iDirectionIdx.length();
        iDirectionIdx = iDirectionIdx.substring(atIndex+1,intLength);
        intLen=validateValue.length();

				switch (colNum)
				{
					case 1:
						validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF01()).toString();
					break;
					case 2:
						validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF02()).toString();
					break;
					case 3:
            validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF03()).toString();
					break;
					case 4:
						validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF04()).toString();
					break;
					case 5:
            validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF05()).toString();
					break;
					case 6:
            validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF06()).toString();
					break;
					case 7:
            validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF07()).toString();

					break;
					case 8:
						validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF08()).toString()  ;
					break;
					case 9:
            validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF09()).toString();
					break;
					case 10:
            validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF10()).toString();
					break;
					case 11:
						validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF11()).toString();
					break;
					case 12:
						validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF12()).toString();
					break;
					case 13:
						validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF13()).toString();
					break;
					case 14:
            validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF14()).toString();
					break;
					case 15:
						validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF15()).toString();
					break;
					case 16:
						validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF16()).toString();
					break;
					case 17:
						validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF17()).toString();
					break;
					case 18:
						validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF18()).toString();
					break;
					case 19:
						validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF19()).toString();
					break;
					case 20:
						validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF20()).toString();
					break;
					case 21:
            validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF21()).toString();
					break;
					case 22:
            validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF22()).toString();
					break;
					case 23:
            validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF23()).toString();
					break;
					case 24:
            validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF24()).toString();
					break;
					case 25:
            validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF25()).toString();
					break;
					case 26:
            validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF26()).toString();
					break;
					case 27:
            validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF27()).toString();
					break;
					case 28:
            validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF28()).toString();
					break;
					case 29:
						validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF29()).toString();
					break;
					case 30:
						validateValue = new StringBuffer(validateValue).append(iAccSubVoucherSchema.getF30()).toString();
					break;
				}
        // A slash is added only when the trimmed value has grown, so a blank field adds no
        // separator. Example: "BJ/" plus F12 " " trims to length 3, equal to the earlier length,
        // and stays "BJ/ ".
        if (validateValue.trim().length()!=intLen){
          validateValue=new StringBuffer(validateValue.trim()).append("/").toString();
        }
      }
		}
		catch( Exception e )
		{
			throw e;
		}
		return validateValue;
	}

	/**
	 * 原始资料表 转换成银行流水表
	 * @param iAccRawVoucherSchema AccRawVoucherSchema
	 * @param iAccSubVoucherSchema AccSubVoucherSchema
	 * @throws Exception
	 * @return AccSubVoucherSchema
	 */

	private AccSubVoucherSchema rawToBankSubVoucher(
			AccRawVoucherSchema iAccRawVoucherSchema,
			AccSubVoucherSchema iAccSubVoucherSchema)
			throws Exception
	{

		// Only the first PayWay character matters here; '3', '6' or any other value, and '0' with
		// a receipt type other than R00 or P00, leave the item code empty.
		char chPayWay = iAccRawVoucherSchema.getPayWay().charAt(0);

		String itemCode = "";

		try
		{
				switch (chPayWay)
				{
					// A receivable transfer involves no bank: R00 records go to 1122, and P00
					// records go to 1131.
					case '0':  //转应收: 转应收不扣银行,只扣1122
						if(iAccRawVoucherSchema.getReceiptType().trim().equals("R00"))
						{
							itemCode = "1122";//直接通过选择某一项目即可
						}
						//如果是应收转实交，扣2131(再保应收贷方余额),贷1131(预付再保).
						if(iAccRawVoucherSchema.getReceiptType().trim().equals("P00"))
						{
							itemCode = "1131";//直接通过选择某一项目即可
						}
					break;
					case '1':  //提收
						itemCode = "1001";					;
					break;
					case '2':  //付费
						itemCode = "1002";
					break;
					case '4':  //再保险分入收入
						itemCode = "2149";
					break;
					case '5':  //预收保费转收入
						itemCode = "2125";
					break;
					case '7':  //再保险分出付款
						itemCode = "2123";
					break;
				}
				iAccSubVoucherSchema.setItemCode(itemCode);

			//填实流水之后生成借贷方向(问题出在借贷的先后,从流水中选出借方,贷方,然后再根据科目属性定借贷)
			iAccSubVoucherSchema = this.findDirection(iAccSubVoucherSchema);
		}
		catch (Exception e)
		{
			throw e;
		}
		return iAccSubVoucherSchema;
	}

	/**
	 * 凭证保存 到文档中
	 * @param iAccMainVoucherSchema AccMainVoucherSchema
	 * @param iArrSerialNo String[]
	 * @throws Exception
	 * @return int
	 */

	public  int save(AccMainVoucherSchema iAccMainVoucherSchema,String[] iArrSerialNo) throws UserException,Exception
	{
		DBAccMainVoucher dbAccMainVoucher=new DBAccMainVoucher();
		BLAccVoucherNo tBLAccVoucherNo = new BLAccVoucherNo();
		BLAccVoucher blAccVoucher=new BLAccVoucher();
		DbPool dbpool=new DbPool();

		String strSQL="";
		String strWherePart="";
		String strSerialNo="";
		int voucherNo=0;
		String strVoucherNo="";
		//开启连接池
	  dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			//开启事务.
			dbpool.beginTransaction();
			// The number is allocated on the transaction's connection from center, branch, book
			// type, book code, month and generate way; the int is what this method returns.
			voucherNo = blAccVoucher.createVoucherNum2(dbpool,
                                                 iAccMainVoucherSchema.getCenterCode(),
				                                         iAccMainVoucherSchema.getBranchCode(),
                                                 iAccMainVoucherSchema.getAccBookType(),
                                                 iAccMainVoucherSchema.getAccBookCode(),
                                                 iAccMainVoucherSchema.getYearMonth(),
                                                 iAccMainVoucherSchema.getGenerateWay());
			// The formatted string, not the int, is written to the raw records, the header, the
			// entries and the articles.
			strVoucherNo = blAccVoucher.formatVoucherNo(iAccMainVoucherSchema.getYearMonth(), voucherNo);

      BLAccRawVoucher blAccRawVoucher   = new BLAccRawVoucher();
			//先检查是否已生成凭证.
			strSerialNo  = iArrSerialNo[0];
			// Uses the same 1000-serial batching as rawToVoucher, but with VoucherNo>'0' added, so
			// only records that already carry a voucher number are found; any hit aborts with that
			// record's PolicyNo1.
			for ( int i = 1; i < iArrSerialNo.length; i++ )
			{
				if (i % 1000 == 0) //1000只是一个经验值,可变
				{
					strWherePart = new StringBuffer("SerialNo IN (").append(strSerialNo).append(") AND VoucherNo>'0'").toString();
					blAccRawVoucher.queryAdd(strWherePart,0);
					strSerialNo = iArrSerialNo[i];
				}
				else
				{
						strSerialNo = new StringBuffer(String.valueOf(strSerialNo)).append( ",").append(
											iArrSerialNo[i]).toString();
				}
			}
			strWherePart = new StringBuffer("SerialNo IN (").append(strSerialNo).append( ") AND VoucherNo>'0'").toString();
			blAccRawVoucher.queryAdd(strWherePart,0);
			if (blAccRawVoucher.getSize()>0)
  		{
       throw new UserException(-98,-1149,"BLAccRawToVoucher.save()",
       new StringBuffer(String.valueOf(blAccRawVoucher.getArr(0).getPolicyNo1())).
       append("已经生成凭证，请重新选择原始数据！").toString());
    }
			// Fixed prefix of the marking statement; each batch appends its own SerialNo IN list
			// after WHERE.
			strSQL = new StringBuffer("UPDATE AccRawVoucher SET VoucherFlag='1',VoucherNo='").
							 append(strVoucherNo).
							 append("',VoucherYearMonth='").append(iAccMainVoucherSchema.getYearMonth()).
							 append("' WHERE ").toString();



     		strSerialNo  = iArrSerialNo[0];
        // Every serial is marked in update batches of at most 1000, the last partial batch going
        // to the update after the loop.
        for ( int i = 1; i < iArrSerialNo.length; i++ )
			  {

				  if (i % 1000 == 0) //1000只是一个经验值,可变
				  {
					  strWherePart = new StringBuffer("SerialNo IN (").append(strSerialNo).append(")").toString();

            dbpool.update(new StringBuffer(strSQL).append(strWherePart).toString());
					  strSerialNo = iArrSerialNo[i];
				  }
				  else
				  {

					  strSerialNo = new StringBuffer(String.valueOf(strSerialNo)).append(",").append(
												  iArrSerialNo[i]).toString();
				  }

			  }
      strWherePart = new StringBuffer("SerialNo IN (").append(strSerialNo).append(")").toString();
      dbpool.update(new StringBuffer(strSQL).append( strWherePart).toString());
			//更新分录主表.
			iAccMainVoucherSchema.setVoucherNo(strVoucherNo);
			dbAccMainVoucher.setSchema(iAccMainVoucherSchema);
			dbAccMainVoucher.insert(dbpool);

			//更新分录子表.
			blAccSubVoucher.save(dbpool,strVoucherNo);

			//更新文档.
			blAccVoucherArticle.saveByVoucherNo(dbpool,strVoucherNo);

			//提交事务.
			dbpool.commitTransaction();
		}
		catch (UserException ue)
		{
			// Both catch paths roll back before rethrowing, and finally closes the pool whether
			// the save succeeded or not.
			dbpool.rollbackTransaction();
			throw ue;
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
		return voucherNo;
	}


	//预估凭证.
	public AccMainVoucherSchema preRawToVoucher(
		String iStrSerialNo,
		String iStrSerialNoHis,
		String iCompFlag,
		String iYearMonth,
		String iUserCode,
		String iComCode)
		throws Exception
	{
		String strSerialNo     = "";
		String strWherePart    = "";

		BLAccRawVoucher blAccRawVoucher   = new BLAccRawVoucher();
		BLAccRawVoucher blAccRawVoucherHis   = new BLAccRawVoucher();
		AccRawVoucherSchema accRawVoucherSchema = new AccRawVoucherSchema();
		AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
		AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
		DBAccReceiptItem    dbAccReceiptItem    = new DBAccReceiptItem();
		new BLAccSubVoucher();

		BLAccVoucherNo tBLAccVoucherNo = new BLAccVoucherNo();
		DBAccMainVoucher  dbAccMainVoucher   = new DBAccMainVoucher();
		ChgDate chgDate = new ChgDate();

		int    i                = 0;
		int    voucherNo        = 0;
		int rawCount           = 0;

		try
		{
			// iStrSerialNo is already a comma-joined list and goes into one IN clause with no
			// batching; an empty value skips the current-table query.
			if (iStrSerialNo.trim().length()>0)
			{
		    strWherePart = new StringBuffer("SerialNo IN (").append(iStrSerialNo).append(")").toString();
        blAccRawVoucher.query(strWherePart);
			}

      // History records are read into their own list and then appended to the main list, so the
      // loops below handle both sources alike.
      if (iStrSerialNoHis.trim().length()>0)
      {
        strWherePart = new StringBuffer("SerialNo IN (").append(iStrSerialNoHis).append(")").toString();
        //预估凭证按照分录唯一性插入
        blAccRawVoucherHis.queryHis(strWherePart,0);
      }
			//因HIS表中数据所有数据都要转移到AccRawVoucher中，为了方便校核，暂不转移
      for(i=0;i<blAccRawVoucherHis.getSize();i++){
        AccRawVoucherSchema accRawVoucherSchemaTemp=new AccRawVoucherSchema();
        accRawVoucherSchemaTemp=blAccRawVoucherHis.getArr(i);
        blAccRawVoucher.setArr(accRawVoucherSchemaTemp);
      }

			//填写VoucherNo, 给凭证分录赋凭证号码
			rawCount    = blAccRawVoucher.getSize();

			// The header comes from the first combined record, so at least one of the two lists
			// must be non-empty; generate way "6" marks it as an estimate.
			accRawVoucherSchema = blAccRawVoucher.getArr(0);

			//准备分录主表的主键
			accMainVoucherSchema.setVoucherType(accRawVoucherSchema.getPayWay().substring(1,2));
			accMainVoucherSchema.setGenerateWay("6");  //6-保单凭证预估
			accMainVoucherSchema.setCenterCode(accRawVoucherSchema.getCenterCode());
			accMainVoucherSchema.setAccBookType(accRawVoucherSchema.getAccBookType());
			accMainVoucherSchema.setAccBookCode(accRawVoucherSchema.getAccBookCode());
			accMainVoucherSchema.setYearMonth(iYearMonth);
			accMainVoucherSchema.setVoucherNo(new StringBuffer().append(voucherNo).toString());
			accMainVoucherSchema.setVoucherDate(accRawVoucherSchema.getPolicyDate());
			accMainVoucherSchema.setAuxNumber(new StringBuffer().append(rawCount).toString());
			accMainVoucherSchema.setOperatorBranch(iComCode);
			accMainVoucherSchema.setOperatorCode(iUserCode);
			accMainVoucherSchema.setVoucherFlag("1");//0-修改;1.审核;2.打印.
			accMainVoucherSchema.setBranchCode(accRawVoucherSchema.getF26());//自然凭证号: 根据BRANCHCODE


			//填写凭证分录, createRawArticle借贷从RAW的项目中带过来的.  生成借方分录
			for ( i = 0; i < rawCount; i++ )
			{
				accRawVoucherSchema = blAccRawVoucher.getArr(i);
				accSubVoucherSchema = this.rawToPubSubVoucher(accRawVoucherSchema, voucherNo, iYearMonth,"D");  //D-借记
				accSubVoucherSchema.setSuffixNo(new StringBuffer().append(i).toString());
				blAccSubVoucher.setArr(accSubVoucherSchema);
				blAccSubVoucher.createRawArticle(accSubVoucherSchema,accRawVoucherSchema.getItemCode());
			}

			//生成贷方分录
			for ( i = 0; i < rawCount; i++ )
			{
				accRawVoucherSchema = blAccRawVoucher.getArr(i);
				accSubVoucherSchema = this.rawToPubSubVoucher(accRawVoucherSchema, voucherNo, iYearMonth,"C");  //C-贷记
				blAccSubVoucher.setArr(accSubVoucherSchema);
				blAccSubVoucher.createRawArticle(accSubVoucherSchema,accRawVoucherSchema.getItemCode());
			}


			//凭证归并
			blAccSubVoucher.voucherComp(iCompFlag);

			blAccSubVoucher.voucherOrder();

			//取Itemdetail之前必须进行凭证的Direction校核
			blAccSubVoucher.initItemDetail();
			blAccSubVoucher.getItemDetail();
		}
		catch (UserException ue)
		{
			throw ue;
		}
		catch (Exception e)
		{
			throw e;
		}

		return accMainVoucherSchema;
	}

	//预估凭证
	private AccSubVoucherSchema rawToPubSubVoucher(
			AccRawVoucherSchema iAccRawVoucherSchema,
			int iVoucherNo,
			String iYearMonth,
			String iDirection)
			throws Exception
	{
		double chgMoney        = 0;
		String itemCode		   = "";
		String itemName  = "";
		String remark         = "";
		String remarkEnd       = "";
		String receiptFlag    = "";

		String payWay = iAccRawVoucherSchema.getPayWay().substring(0,2);
		String directionCode = "";
		DBAccReceiptItem    dbAccReceiptItem    = new DBAccReceiptItem();
		AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();

		try
		{
			chgMoney = Double.parseDouble(iAccRawVoucherSchema.getSumMoney());
			dbAccReceiptItem.getInfo(iAccRawVoucherSchema.getVoucherSource(),
															 iAccRawVoucherSchema.getReceiptType());
				remarkEnd = dbAccReceiptItem.getReceiptName().trim();
				receiptFlag = dbAccReceiptItem.getReceiptFlag();
				//摘要优先取项目说明,为空时取F11
				if((iAccRawVoucherSchema.getItemDesc()!=null)&&(iAccRawVoucherSchema.getItemDesc().trim().length()!=0))
				{	remark = new StringBuffer("结转").
					append(iAccRawVoucherSchema.getItemDesc().trim()).
					append(remarkEnd).toString();
				}
				else
				{
					remark = new StringBuffer("结转").append(iAccRawVoucherSchema.getF11().trim()).append(remarkEnd).toString();
				}

				accSubVoucherSchema.setRemark(remark);

				/**************************
				* 收费:   借：应收保费   贷：  保费收入
				*************************/
				if (iDirection.equals("C" ))
				{
					itemCode = "4101";
					accSubVoucherSchema.setDebitSource("0.00");
					accSubVoucherSchema.setCreditSource(iAccRawVoucherSchema.getSumMoney());
					accSubVoucherSchema.setDebitDest("0.00");
					accSubVoucherSchema.setCreditDest(new StringBuffer().append(chgMoney).toString());
				}

				if (iDirection.equals("D" ))
				{
					itemCode = iAccRawVoucherSchema.getItemCode();
					accSubVoucherSchema.setCreditSource("0.00");
					accSubVoucherSchema.setDebitSource(iAccRawVoucherSchema.getSumMoney());
					accSubVoucherSchema.setCreditDest("0.00");
					accSubVoucherSchema.setDebitDest(new StringBuffer().append(chgMoney).toString());
				}

				accSubVoucherSchema.setCenterCode(iAccRawVoucherSchema.getCenterCode());
				accSubVoucherSchema.setAccBookType(iAccRawVoucherSchema.getAccBookType());
				accSubVoucherSchema.setAccBookCode(iAccRawVoucherSchema.getAccBookCode());
				accSubVoucherSchema.setYearMonth(iYearMonth);
				accSubVoucherSchema.setVoucherNo(new StringBuffer().append(iVoucherNo).toString());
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

				// Unlike rawToSubVoucher, direction is always resolved here, once per entry, on a
				// fresh connection.
				accSubVoucherSchema = this.findDirection(accSubVoucherSchema);

		}
		catch (Exception e)
		{
			throw e;
		}
		return accSubVoucherSchema;
	}



	/**
	 * 预估凭证保存表中
	 * @param iAccMainVoucherSchema AccMainVoucherSchema
	 * @param iStrWhere String 未结转数据的查询条件
	 * @param iStrWhereHis String 已结转数据的查询条件
	 * @throws Exception
	 * @return int
	 */

	public  int saveBySQL(AccMainVoucherSchema iAccMainVoucherSchema,String iStrWhere,String iStrWhereHis) throws UserException,Exception
	{
		DBAccMainVoucher dbAccMainVoucher=new DBAccMainVoucher();
		BLAccVoucherNo tBLAccVoucherNo = new BLAccVoucherNo();
		BLAccVoucher blAccVoucher=new BLAccVoucher();

		String strSQL="";
		DbPool dbpool=new DbPool();
		int voucherNo=0;
		String strVoucherNo="";

		//开启连接池
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			//开启事务.
			dbpool.beginTransaction();
			voucherNo = blAccVoucher.createVoucherNum2(dbpool,
                                                 iAccMainVoucherSchema.getCenterCode(),
				                                         iAccMainVoucherSchema.getBranchCode(),
                                                 iAccMainVoucherSchema.getAccBookType(),
                                                 iAccMainVoucherSchema.getAccBookCode(),
                                                 iAccMainVoucherSchema.getYearMonth(),
                                                 iAccMainVoucherSchema.getGenerateWay());
			strVoucherNo = blAccVoucher.formatVoucherNo(iAccMainVoucherSchema.getYearMonth(),voucherNo);

		 //更新文档.
			if(iStrWhere!=null&&iStrWhere.trim().length()>0)
		  {
		    BLAccRawVoucher blAccRawVoucher   = new BLAccRawVoucher();

			//先更新文档（未结转）.
        blAccRawVoucher.query(dbpool,
			    new StringBuffer(iStrWhere).append(" AND SuffixNo1>0").toString(),
          0);
        if (blAccRawVoucher.getSize()>0)
        {
        throw new UserException(-98,-1149,"BLAccRawToVoucher.saveBySQL()",
           new StringBuffer(String.valueOf(blAccRawVoucher.getArr(0).getPolicyNo1())).
           append("已经结转，请重新选择要结转的预收保费！").toString());
        }
		  //预估后SuffixNo作为一个标志位，避免反复预估， 在凭证结转后恢复初始值
		  strSQL = new StringBuffer("UPDATE AccRawVoucher SET ItemCode='4101',F23='").
			         append(iAccMainVoucherSchema.getYearMonth()).
							 append("',").
							 append("SuffixNo1=").append(voucherNo).
							 append(" WHERE ").append(iStrWhere).toString();
      dbpool.update(strSQL);

		  }

		  //更新文档（已结转）.
			if(iStrWhereHis!=null&&iStrWhereHis.trim().length()>0)
		  {
		    // The history table gets the same already-estimated check and marking update, using
		    // its own condition.
		    BLAccRawVoucherHis blAccRawVoucherHis   = new BLAccRawVoucherHis();

        blAccRawVoucherHis.query(dbpool,
			    new StringBuffer(iStrWhereHis).append(" AND SuffixNo1>0").toString(),
          0);
        if (blAccRawVoucherHis.getSize()>0)
        {
        throw new UserException(-98,-1149,"BLAccRawToVoucher.saveBySQL()",
           new StringBuffer(String.valueOf(blAccRawVoucherHis.getArr(0).getPolicyNo1())).
           append("已经结转，请重新选择要结转的预收保费！").toString());
        }
		    //预估后SuffixNo作为一个标志位，避免反复预估， 在凭证结转后恢复初始值
		    strSQL = new StringBuffer("UPDATE AccRawVoucherHis SET ItemCode='4101',F23='").
			         append(iAccMainVoucherSchema.getYearMonth()).
							 append("',").
							 append("SuffixNo1=").append(voucherNo).
							 append(" WHERE ").append(iStrWhereHis).toString();
        dbpool.update(strSQL);
      }
			// The header takes the formatted number, and the entries and articles are saved under
			// it before the single commit; any failure rolls back everything, including the
			// marking updates.
			iAccMainVoucherSchema.setVoucherNo(strVoucherNo);
			dbAccMainVoucher.setSchema(iAccMainVoucherSchema);
		  dbAccMainVoucher.insert(dbpool);

			//更新分录子表.
			blAccSubVoucher.save(dbpool,strVoucherNo);

			//更新文档.
			blAccVoucherArticle.saveByVoucherNo(dbpool,strVoucherNo);

			//提交事务.
			dbpool.commitTransaction();
		}
		catch (UserException ue)
		{
			dbpool.rollbackTransaction();
			throw ue;
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
		return voucherNo;
  }


}
