/*
 * Holds one row of subsidiary-ledger voucher history as plain text fields and copies such rows
 * between objects. Every field is a String that starts empty in the constructor. Each setter
 * stores the value Str.rightTrim returns for its argument, and each getter returns its field
 * through Str.rightTrim again, so no numeric, code or length checks happen in this class. The
 * voucher date setter is the one exception: it first reformats its input with ChgDate and then
 * keeps only the first ten characters. setSchema fills this object from another one by reading
 * that object's getters, so a row can be built field by field or cloned in one call, with no
 * required order.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>ClassName: AccSubVoucherHisSchema </p>
 * <p>Description: AccSubVoucherHisSchema类文件 </p>
 *
 */
public class AccSubVoucherHisSchema implements Serializable
{

	/** 法人机构代码 */
	private String CenterCode;
	/** 辅助账簿类型 */
	private String AccBookType;
	/** 辅助账簿号码 */
	private String AccBookCode;
	/** 辅助会计期间 */
	private String YearMonth;
	/** 业务凭证号 */
	private String VoucherNo;
	/** 业务凭证日期 */
	private String VoucherDate;
	/** 辅助凭证号码 */
	private String SuffixNo;
	/** 后缀顺序号 */
	private String SequenceNo;
	/** 账外项目 */
	private String ItemCode;
	/** 核算维度01 */
	private String F01;
	/** 核算维度02 */
	private String F02;
	/** 核算维度03 */
	private String F03;
	/** 核算维度04 */
	private String F04;
	/** 核算维度05 */
	private String F05;
	/** 核算维度06 */
	private String F06;
	/** 核算维度07 */
	private String F07;
	/** 核算维度08 */
	private String F08;
	/** 核算维度09 */
	private String F09;
	/** 核算维度10 */
	private String F10;
	/** 核算维度11 */
	private String F11;
	/** 核算维度12 */
	private String F12;
	/** 核算维度13 */
	private String F13;
	/** 核算维度14 */
	private String F14;
	/** 核算维度15 */
	private String F15;
	/** 核算维度16 */
	private String F16;
	/** 核算维度17 */
	private String F17;
	/** 核算维度18 */
	private String F18;
	/** 核算维度19 */
	private String F19;
	/** 核算维度20 */
	private String F20;
	/** 核算维度21 */
	private String F21;
	/** 核算维度22 */
	private String F22;
	/** 核算维度23 */
	private String F23;
	/** 核算维度24 */
	private String F24;
	/** 核算维度25 */
	private String F25;
	/** 核算维度26 */
	private String F26;
	/** 核算维度27 */
	private String F27;
	/** 核算维度28 */
	private String F28;
	/** 核算维度29 */
	private String F29;
	/** 核算维度30 */
	private String F30;
	/** 方向标识 */
	private String DirectionIdx;
	/** 是否其他科目 */
	private String DirecitonOther;
	/** 处理描述 */
	private String Remark;
	/** 核对号码 */
	private String CheckNo;
	/** 币种 */
	private String Currency;
	/** 汇率 */
	private String ExchangeRate;
	/** 借方（原币） */
	private String DebitSource;
	/** 贷方（原币） */
	private String CreditSource;
	/** 累计余额（期初） */
	private String LastBalanceSource;
	/** 累计余额（期末） */
	private String BalanceSource;
	/** 借方（本币） */
	private String DebitDest;
	/** 贷方（本币） */
	private String CreditDest;
	/** 累计余额（期初-本币） */
	private String LastBalanceDest;
	/** 累计余额（期末-本币） */
	private String BalanceDest;
	/** 核对标志(对账) */
	private String CheckFlag;
	/** 预留字段标志位 */
	private String Flag;

	/**
	 * Starts every field as an empty string rather than null, so a freshly built row can be read,
	 * serialized or copied through setSchema before any setter has run.
	 */
	public AccSubVoucherHisSchema()
	{
		// The assignments follow the field declaration order. A new field needs a line here, a
		// setter and getter pair, and a line in setSchema. Without them it stays null on new
		// objects and is skipped when a row is copied.
		CenterCode="";
		AccBookType="";
		AccBookCode="";
		YearMonth="";
		VoucherNo="";
		VoucherDate="";
		SuffixNo="";
		SequenceNo="";
		ItemCode="";
		// The thirty dimension slots F01 to F30 are reset one by one. Nothing links them, so each
		// one is set, read and copied on its own.
		F01="";
		F02="";
		F03="";
		F04="";
		F05="";
		F06="";
		F07="";
		F08="";
		F09="";
		F10="";
		F11="";
		F12="";
		F13="";
		F14="";
		F15="";
		F16="";
		F17="";
		F18="";
		F19="";
		F20="";
		F21="";
		F22="";
		F23="";
		F24="";
		F25="";
		F26="";
		F27="";
		F28="";
		F29="";
		F30="";
		DirectionIdx="";
		DirecitonOther="";
		Remark="";
		CheckNo="";
		Currency="";
		ExchangeRate="";
		// The amount and balance fields begin as empty text, not as zero. Code that parses them
		// has to treat an empty string as a value that was never set.
		DebitSource="";
		CreditSource="";
		LastBalanceSource="";
		BalanceSource="";
		DebitDest="";
		CreditDest="";
		LastBalanceDest="";
		BalanceDest="";
		CheckFlag="";
		Flag="";
	}

	/**
	 * 设置法人机构代码
	 */
	public void setCenterCode(String aCenterCode)
	{
		// The argument is not stored as given; it is replaced by the value Str.rightTrim returns
		// for it. Every other setter here except setVoucherDate follows this same single-call
		// pattern.
		CenterCode = Str.rightTrim(aCenterCode);
	}

	public String getCenterCode()
	{
		// Str.rightTrim is applied on read as well as on write. Values placed straight into the
		// field, as the constructor and setSchema do, therefore come back through the same call as
		// values stored through the setter.
		return Str.rightTrim(CenterCode);
	}

	/**
	 * 设置辅助账簿类型
	 */
	public void setAccBookType(String aAccBookType)
	{
		AccBookType = Str.rightTrim(aAccBookType);
	}

	public String getAccBookType()
	{
		return Str.rightTrim(AccBookType);
	}

	/**
	 * 设置辅助账簿号码
	 */
	public void setAccBookCode(String aAccBookCode)
	{
		AccBookCode = Str.rightTrim(aAccBookCode);
	}

	public String getAccBookCode()
	{
		return Str.rightTrim(AccBookCode);
	}

	/**
	 * 设置辅助会计期间
	 */
	public void setYearMonth(String aYearMonth)
	{
		// The period is kept as free text, with no check on its length or layout.
		YearMonth = Str.rightTrim(aYearMonth);
	}

	public String getYearMonth()
	{
		return Str.rightTrim(YearMonth);
	}

	/**
	 * 设置业务凭证号
	 */
	public void setVoucherNo(String aVoucherNo)
	{
		VoucherNo = Str.rightTrim(aVoucherNo);
	}

	public String getVoucherNo()
	{
		return Str.rightTrim(VoucherNo);
	}

	/**
	 * 设置业务凭证日期
	 */
	public void setVoucherDate(String aVoucherDate)
	{
		// A new ChgDate is created on every call. The stored date comes from its toFormat result,
		// not from the raw argument.
		ChgDate chgDate = new ChgDate();
		aVoucherDate = chgDate.toFormat(aVoucherDate);
		// A null or empty formatted result stores an empty string, matching the constructor
		// default. So this setter never leaves the field null.
		if(aVoucherDate==null || aVoucherDate.length()==0){ VoucherDate=""; }
		else
		{
			// The trimmed result must have at least ten characters; a shorter one makes substring
			// throw StringIndexOutOfBoundsException, and the field keeps its previous value. For a
			// 19-character formatted value, characters 0 to 9 are kept and the last nine are
			// dropped.
			VoucherDate = aVoucherDate.trim().substring(0, 10);
		}
	}

	public String getVoucherDate()
	{
		// The getter applies no ChgDate formatting. Only values stored through setVoucherDate get
		// the formatting and the ten-character cut; values copied in by setSchema arrive as the
		// source's getter returned them.
		return Str.rightTrim(VoucherDate);
	}

	/**
	 * 设置辅助凭证号码
	 */
	public void setSuffixNo(String aSuffixNo)
	{
		SuffixNo = Str.rightTrim(aSuffixNo);
	}

	public String getSuffixNo()
	{
		return Str.rightTrim(SuffixNo);
	}

	/**
	 * 设置后缀顺序号
	 */
	public void setSequenceNo(String aSequenceNo)
	{
		// The sequence number is held as text. Any ordering done with String comparison compares
		// it character by character, so "10" comes before "9".
		SequenceNo = Str.rightTrim(aSequenceNo);
	}

	public String getSequenceNo()
	{
		return Str.rightTrim(SequenceNo);
	}

	/**
	 * 设置账外项目
	 */
	public void setItemCode(String aItemCode)
	{
		ItemCode = Str.rightTrim(aItemCode);
	}

	public String getItemCode()
	{
		return Str.rightTrim(ItemCode);
	}

	/**
	 * 设置核算维度01
	 */
	public void setF01(String aF01)
	{
		// The dimension setters from here to F30 share one shape. They accept any content, and an
		// empty string is as valid here as a filled one.
		F01 = Str.rightTrim(aF01);
	}

	public String getF01()
	{
		return Str.rightTrim(F01);
	}

	/**
	 * 设置核算维度02
	 */
	public void setF02(String aF02)
	{
		F02 = Str.rightTrim(aF02);
	}

	public String getF02()
	{
		return Str.rightTrim(F02);
	}

	/**
	 * 设置核算维度03
	 */
	public void setF03(String aF03)
	{
		F03 = Str.rightTrim(aF03);
	}

	public String getF03()
	{
		return Str.rightTrim(F03);
	}

	/**
	 * 设置核算维度04
	 */
	public void setF04(String aF04)
	{
		F04 = Str.rightTrim(aF04);
	}

	public String getF04()
	{
		return Str.rightTrim(F04);
	}

	/**
	 * 设置核算维度05
	 */
	public void setF05(String aF05)
	{
		F05 = Str.rightTrim(aF05);
	}

	public String getF05()
	{
		return Str.rightTrim(F05);
	}

	/**
	 * 设置核算维度06
	 */
	public void setF06(String aF06)
	{
		F06 = Str.rightTrim(aF06);
	}

	public String getF06()
	{
		return Str.rightTrim(F06);
	}

	/**
	 * 设置核算维度07
	 */
	public void setF07(String aF07)
	{
		F07 = Str.rightTrim(aF07);
	}

	public String getF07()
	{
		return Str.rightTrim(F07);
	}

	/**
	 * 设置核算维度08
	 */
	public void setF08(String aF08)
	{
		F08 = Str.rightTrim(aF08);
	}

	public String getF08()
	{
		return Str.rightTrim(F08);
	}

	/**
	 * 设置核算维度09
	 */
	public void setF09(String aF09)
	{
		F09 = Str.rightTrim(aF09);
	}

	public String getF09()
	{
		return Str.rightTrim(F09);
	}

	/**
	 * 设置核算维度10
	 */
	public void setF10(String aF10)
	{
		F10 = Str.rightTrim(aF10);
	}

	public String getF10()
	{
		return Str.rightTrim(F10);
	}

	/**
	 * 设置核算维度11
	 */
	public void setF11(String aF11)
	{
		F11 = Str.rightTrim(aF11);
	}

	public String getF11()
	{
		return Str.rightTrim(F11);
	}

	/**
	 * 设置核算维度12
	 */
	public void setF12(String aF12)
	{
		F12 = Str.rightTrim(aF12);
	}

	public String getF12()
	{
		return Str.rightTrim(F12);
	}

	/**
	 * 设置核算维度13
	 */
	public void setF13(String aF13)
	{
		F13 = Str.rightTrim(aF13);
	}

	public String getF13()
	{
		return Str.rightTrim(F13);
	}

	/**
	 * 设置核算维度14
	 */
	public void setF14(String aF14)
	{
		F14 = Str.rightTrim(aF14);
	}

	public String getF14()
	{
		return Str.rightTrim(F14);
	}

	/**
	 * 设置核算维度15
	 */
	public void setF15(String aF15)
	{
		F15 = Str.rightTrim(aF15);
	}

	public String getF15()
	{
		return Str.rightTrim(F15);
	}

	/**
	 * 设置核算维度16
	 */
	public void setF16(String aF16)
	{
		F16 = Str.rightTrim(aF16);
	}

	public String getF16()
	{
		return Str.rightTrim(F16);
	}

	/**
	 * 设置核算维度17
	 */
	public void setF17(String aF17)
	{
		F17 = Str.rightTrim(aF17);
	}

	public String getF17()
	{
		return Str.rightTrim(F17);
	}

	/**
	 * 设置核算维度18
	 */
	public void setF18(String aF18)
	{
		F18 = Str.rightTrim(aF18);
	}

	public String getF18()
	{
		return Str.rightTrim(F18);
	}

	/**
	 * 设置核算维度19
	 */
	public void setF19(String aF19)
	{
		F19 = Str.rightTrim(aF19);
	}

	public String getF19()
	{
		return Str.rightTrim(F19);
	}

	/**
	 * 设置核算维度20
	 */
	public void setF20(String aF20)
	{
		F20 = Str.rightTrim(aF20);
	}

	public String getF20()
	{
		return Str.rightTrim(F20);
	}

	/**
	 * 设置核算维度21
	 */
	public void setF21(String aF21)
	{
		F21 = Str.rightTrim(aF21);
	}

	public String getF21()
	{
		return Str.rightTrim(F21);
	}

	/**
	 * 设置核算维度22
	 */
	public void setF22(String aF22)
	{
		F22 = Str.rightTrim(aF22);
	}

	public String getF22()
	{
		return Str.rightTrim(F22);
	}

	/**
	 * 设置核算维度23
	 */
	public void setF23(String aF23)
	{
		F23 = Str.rightTrim(aF23);
	}

	public String getF23()
	{
		return Str.rightTrim(F23);
	}

	/**
	 * 设置核算维度24
	 */
	public void setF24(String aF24)
	{
		F24 = Str.rightTrim(aF24);
	}

	public String getF24()
	{
		return Str.rightTrim(F24);
	}

	/**
	 * 设置核算维度25
	 */
	public void setF25(String aF25)
	{
		F25 = Str.rightTrim(aF25);
	}

	public String getF25()
	{
		return Str.rightTrim(F25);
	}

	/**
	 * 设置核算维度26
	 */
	public void setF26(String aF26)
	{
		F26 = Str.rightTrim(aF26);
	}

	public String getF26()
	{
		return Str.rightTrim(F26);
	}

	/**
	 * 设置核算维度27
	 */
	public void setF27(String aF27)
	{
		F27 = Str.rightTrim(aF27);
	}

	public String getF27()
	{
		return Str.rightTrim(F27);
	}

	/**
	 * 设置核算维度28
	 */
	public void setF28(String aF28)
	{
		F28 = Str.rightTrim(aF28);
	}

	public String getF28()
	{
		return Str.rightTrim(F28);
	}

	/**
	 * 设置核算维度29
	 */
	public void setF29(String aF29)
	{
		F29 = Str.rightTrim(aF29);
	}

	public String getF29()
	{
		return Str.rightTrim(F29);
	}

	/**
	 * 设置核算维度30
	 */
	public void setF30(String aF30)
	{
		F30 = Str.rightTrim(aF30);
	}

	public String getF30()
	{
		return Str.rightTrim(F30);
	}

	/**
	 * 设置方向标识
	 */
	public void setDirectionIdx(String aDirectionIdx)
	{
		// The direction marker is stored as text with no check against a fixed set of values.
		// Interpreting it is left to the calling code.
		DirectionIdx = Str.rightTrim(aDirectionIdx);
	}

	public String getDirectionIdx()
	{
		return Str.rightTrim(DirectionIdx);
	}

	/**
	 * 设置是否其他科目
	 */
	public void setDirecitonOther(String aDirecitonOther)
	{
		// This field's name is spelled DirecitonOther in the field, the setter and the getter
		// alike. Its setter and getter are named to match, so callers must use this exact
		// spelling.
		DirecitonOther = Str.rightTrim(aDirecitonOther);
	}

	public String getDirecitonOther()
	{
		return Str.rightTrim(DirecitonOther);
	}

	/**
	 * 设置处理描述
	 */
	public void setRemark(String aRemark)
	{
		Remark = Str.rightTrim(aRemark);
	}

	public String getRemark()
	{
		return Str.rightTrim(Remark);
	}

	/**
	 * 设置核对号码
	 */
	public void setCheckNo(String aCheckNo)
	{
		CheckNo = Str.rightTrim(aCheckNo);
	}

	public String getCheckNo()
	{
		return Str.rightTrim(CheckNo);
	}

	/**
	 * 设置币种
	 */
	public void setCurrency(String aCurrency)
	{
		Currency = Str.rightTrim(aCurrency);
	}

	public String getCurrency()
	{
		return Str.rightTrim(Currency);
	}

	/**
	 * 设置汇率
	 */
	public void setExchangeRate(String aExchangeRate)
	{
		// The rate is kept as text, and no amount is converted with it here. A caller that changes
		// ExchangeRate has to set DebitDest, CreditDest and the destination balances itself.
		ExchangeRate = Str.rightTrim(aExchangeRate);
	}

	public String getExchangeRate()
	{
		return Str.rightTrim(ExchangeRate);
	}

	/**
	 * 设置借方（原币）
	 */
	public void setDebitSource(String aDebitSource)
	{
		// Debit and credit amounts are separate strings. Setting one does not clear or change the
		// other.
		DebitSource = Str.rightTrim(aDebitSource);
	}

	public String getDebitSource()
	{
		return Str.rightTrim(DebitSource);
	}

	/**
	 * 设置贷方（原币）
	 */
	public void setCreditSource(String aCreditSource)
	{
		CreditSource = Str.rightTrim(aCreditSource);
	}

	public String getCreditSource()
	{
		return Str.rightTrim(CreditSource);
	}

	/**
	 * 设置累计余额（期初）
	 */
	public void setLastBalanceSource(String aLastBalanceSource)
	{
		LastBalanceSource = Str.rightTrim(aLastBalanceSource);
	}

	public String getLastBalanceSource()
	{
		return Str.rightTrim(LastBalanceSource);
	}

	/**
	 * 设置累计余额（期末）
	 */
	public void setBalanceSource(String aBalanceSource)
	{
		// Opening and closing balances are stored independently. Setting a debit or credit never
		// updates BalanceSource or BalanceDest, so keeping them consistent is up to the caller.
		BalanceSource = Str.rightTrim(aBalanceSource);
	}

	public String getBalanceSource()
	{
		return Str.rightTrim(BalanceSource);
	}

	/**
	 * 设置借方（本币）
	 */
	public void setDebitDest(String aDebitDest)
	{
		DebitDest = Str.rightTrim(aDebitDest);
	}

	public String getDebitDest()
	{
		return Str.rightTrim(DebitDest);
	}

	/**
	 * 设置贷方（本币）
	 */
	public void setCreditDest(String aCreditDest)
	{
		CreditDest = Str.rightTrim(aCreditDest);
	}

	public String getCreditDest()
	{
		return Str.rightTrim(CreditDest);
	}

	/**
	 * 设置累计余额（期初-本币）
	 */
	public void setLastBalanceDest(String aLastBalanceDest)
	{
		LastBalanceDest = Str.rightTrim(aLastBalanceDest);
	}

	public String getLastBalanceDest()
	{
		return Str.rightTrim(LastBalanceDest);
	}

	/**
	 * 设置累计余额（期末-本币）
	 */
	public void setBalanceDest(String aBalanceDest)
	{
		BalanceDest = Str.rightTrim(aBalanceDest);
	}

	public String getBalanceDest()
	{
		return Str.rightTrim(BalanceDest);
	}

	/**
	 * 设置核对标志(对账)
	 */
	public void setCheckFlag(String aCheckFlag)
	{
		// The reconciliation flag is free text. Which values mark a row as checked is decided
		// outside this class.
		CheckFlag = Str.rightTrim(aCheckFlag);
	}

	public String getCheckFlag()
	{
		return Str.rightTrim(CheckFlag);
	}

	/**
	 * 设置预留字段标志位
	 */
	public void setFlag(String aFlag)
	{
		// Flag is stored like every other field. It is the last field in the declaration,
		// constructor and copy order.
		Flag = Str.rightTrim(aFlag);
	}

	public String getFlag()
	{
		return Str.rightTrim(Flag);
	}

	/**
	 * 使用另外一个 AccSubVoucherHisSchema 对象给 Schema 赋值
	 *
	 * @param aAccSubVoucherHisSchema
	 */
	public void setSchema(AccSubVoucherHisSchema aAccSubVoucherHisSchema)
	{
		// Each value is read through the other object's getter and so passes through Str.rightTrim
		// once more. A null argument throws NullPointerException here, before any field of this
		// object is changed.
		this.CenterCode = aAccSubVoucherHisSchema.getCenterCode();
		this.AccBookType = aAccSubVoucherHisSchema.getAccBookType();
		this.AccBookCode = aAccSubVoucherHisSchema.getAccBookCode();
		this.YearMonth = aAccSubVoucherHisSchema.getYearMonth();
		this.VoucherNo = aAccSubVoucherHisSchema.getVoucherNo();
		// The date is assigned straight to the field, bypassing setVoucherDate. ChgDate formatting
		// and the ten-character cut are not applied to the copy, so a source holding fewer than
		// ten characters is copied without error.
		this.VoucherDate = aAccSubVoucherHisSchema.getVoucherDate();
		this.SuffixNo = aAccSubVoucherHisSchema.getSuffixNo();
		this.SequenceNo = aAccSubVoucherHisSchema.getSequenceNo();
		this.ItemCode = aAccSubVoucherHisSchema.getItemCode();
		// The dimension fields are copied in order from F01 to F30. Adding or removing a dimension
		// means changing this run, the constructor and the field list together.
		this.F01 = aAccSubVoucherHisSchema.getF01();
		this.F02 = aAccSubVoucherHisSchema.getF02();
		this.F03 = aAccSubVoucherHisSchema.getF03();
		this.F04 = aAccSubVoucherHisSchema.getF04();
		this.F05 = aAccSubVoucherHisSchema.getF05();
		this.F06 = aAccSubVoucherHisSchema.getF06();
		this.F07 = aAccSubVoucherHisSchema.getF07();
		this.F08 = aAccSubVoucherHisSchema.getF08();
		this.F09 = aAccSubVoucherHisSchema.getF09();
		this.F10 = aAccSubVoucherHisSchema.getF10();
		this.F11 = aAccSubVoucherHisSchema.getF11();
		this.F12 = aAccSubVoucherHisSchema.getF12();
		this.F13 = aAccSubVoucherHisSchema.getF13();
		this.F14 = aAccSubVoucherHisSchema.getF14();
		this.F15 = aAccSubVoucherHisSchema.getF15();
		this.F16 = aAccSubVoucherHisSchema.getF16();
		this.F17 = aAccSubVoucherHisSchema.getF17();
		this.F18 = aAccSubVoucherHisSchema.getF18();
		this.F19 = aAccSubVoucherHisSchema.getF19();
		this.F20 = aAccSubVoucherHisSchema.getF20();
		this.F21 = aAccSubVoucherHisSchema.getF21();
		this.F22 = aAccSubVoucherHisSchema.getF22();
		this.F23 = aAccSubVoucherHisSchema.getF23();
		this.F24 = aAccSubVoucherHisSchema.getF24();
		this.F25 = aAccSubVoucherHisSchema.getF25();
		this.F26 = aAccSubVoucherHisSchema.getF26();
		this.F27 = aAccSubVoucherHisSchema.getF27();
		this.F28 = aAccSubVoucherHisSchema.getF28();
		this.F29 = aAccSubVoucherHisSchema.getF29();
		this.F30 = aAccSubVoucherHisSchema.getF30();
		this.DirectionIdx = aAccSubVoucherHisSchema.getDirectionIdx();
		this.DirecitonOther = aAccSubVoucherHisSchema.getDirecitonOther();
		this.Remark = aAccSubVoucherHisSchema.getRemark();
		this.CheckNo = aAccSubVoucherHisSchema.getCheckNo();
		this.Currency = aAccSubVoucherHisSchema.getCurrency();
		this.ExchangeRate = aAccSubVoucherHisSchema.getExchangeRate();
		// The amounts are copied as text exactly as the source's getters return them. No totals or
		// balances are recalculated while copying.
		this.DebitSource = aAccSubVoucherHisSchema.getDebitSource();
		this.CreditSource = aAccSubVoucherHisSchema.getCreditSource();
		this.LastBalanceSource = aAccSubVoucherHisSchema.getLastBalanceSource();
		this.BalanceSource = aAccSubVoucherHisSchema.getBalanceSource();
		this.DebitDest = aAccSubVoucherHisSchema.getDebitDest();
		this.CreditDest = aAccSubVoucherHisSchema.getCreditDest();
		this.LastBalanceDest = aAccSubVoucherHisSchema.getLastBalanceDest();
		this.BalanceDest = aAccSubVoucherHisSchema.getBalanceDest();
		this.CheckFlag = aAccSubVoucherHisSchema.getCheckFlag();
		// Each assignment replaces this object's value with the source's getter result. Calling
		// setSchema with this same object therefore leaves every field as its own getter would
		// return it.
		this.Flag = aAccSubVoucherHisSchema.getFlag();
	}

	}
