/*
 * Holds one detail line of an interface voucher. Its fields are a sequence number, the same
 * voucher keys that IntfMainVoucherDtoBase carries, the account item and direction fields,
 * forty-one auxiliary codes f00 to f40, ten subject levels s01 to s10, and original and converted
 * debit and credit amounts with a rate. Each field has exactly one getter and one setter, and no
 * method touches more than one field. String setters store StringUtils.rightTrim of their
 * argument, while int, double and DateTime setters store it unchanged. No amount is derived here,
 * so callers must fill both source and dest amounts themselves.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 *  [PaymentDomain]表的Dto类
 * 
 */
public class IntfSubVoucherDtoBase implements Serializable { 
    //默认的serialVersionUID,用于序列化对象
    private static final long serialVersionUID = 1L;
    
    /**
     * Nothing in this class assigns or increments suffixNo, so the numbering described in its
     * comment must come from whoever calls setSuffixNo.
     */
    private int suffixNo = 0; //序列号,流水化
    /**
     * voucherNo, branchCode, centerCode, yearMonth and the account-book fields repeat header keys,
     * and callers have to copy them in. This class holds no reference to a header object.
     */
    private String voucherNo = ""; //凭证号,若为会计自动摘要传票,为TC批次号,业务号；若为手工输入传票，为凭证号代码
    private String branchCode = ""; //分支机构,实际分支机构代码
    private String centerCode = ""; //归属机构(区号代码),即“1101”
    /**
     * yearMonth is documented here as yyyyMM and on the header as YYYYMM. Both are free Strings,
     * and neither layout is checked.
     */
    private String yearMonth = ""; //年月,yyyyMM
    private String accBookType = ""; //账簿类型
    private String accBookCode = ""; //账簿代码,由字母和数字组成
    /**
     * voucherDate defaults to a new DateTime per object, so two detail lines never share the same
     * default instance.
     */
    private DateTime voucherDate = new DateTime(); //传票日期
    /**
     * itemCode is independent of s01 to s10: setting it does not fill the level fields, and
     * setting them does not change it.
     */
    private String itemCode = ""; //科目,存档地利用
    /**
     * The direction fields are independent Strings. The class relates directionCode, directionIdx,
     * directionIdxName and direction neither to one another nor to which of debitSource and
     * creditSource is non-zero.
     */
    private String directionCode = ""; //借贷方向代码
    private String directionIdx = ""; //借贷方向索引
    private String directionIdxName = ""; //借贷方向中文
    /**
     * directionOther holds the opposite account as free text and is not checked against itemCode.
     */
    private String directionOther = ""; //对方,即对方科目
    private String direction = ""; //借贷方向
    /**
     * f00 to f40 are forty-one auxiliary-code slots with identical handling. The remarks that some
     * should stay blank (f06, f07, f12 to f14, f36 to f39) are not enforced. f08 and f31 share a
     * description but remain separate fields with their own values.
     */
    private String f00 = ""; //币别
    private String f01 = ""; //不动产辅助码
    private String f02 = ""; //倩券辅助码
    private String f03 = ""; //应收代收客户代码
    private String f04 = ""; //应付客户代码
    private String f05 = ""; //外汇辅助码
    private String f06 = ""; //预收费用辅助码(此栏请留空)
    private String f07 = ""; //预付费用辅助码(此栏请留空)
    private String f08 = ""; //税款辅助码
    private String f09 = ""; //内部往来辅助码
    private String f10 = ""; //定期存款辅助码
    private String f11 = ""; //活期存款辅助码
    private String f12 = ""; //保险成本辅助码(此栏请留空)
    private String f13 = ""; //保险手续费辅助码(此栏请留空)
    private String f14 = ""; //投资收益辅助码(此栏请留空)
    private String f15 = ""; //营业成本辅助码
    private String f16 = ""; //费用辅助码
    private String f17 = ""; //暂收款辅助码
    private String f18 = ""; //暂付款辅助码
    private String f19 = ""; //分保单辅助码(请参照就保公司的账部分)
    private String f20 = ""; //再保险成本辅助码
    private String f21 = ""; //再保险手续费辅助码(请参照就保公司余额表)
    private String f22 = ""; //再保险往来辅助码(请参照就保公司余额表)
    private String f23 = ""; //外部会计费用辅助码(请参照就保公司余额表)
    private String f24 = ""; //法定准备金辅助码
    private String f25 = ""; //再保险准备金辅助码
    private String f26 = ""; //其余准备金辅助码
    private String f27 = ""; //合同责任准备金辅助码
    private String f28 = ""; //防灾费用准备金
    private String f29 = ""; //卖方融资辅助码
    private String f30 = ""; //客户回佣辅助码
    private String f31 = ""; //税款辅助码
    private String f32 = ""; //给就保公司账部分-预收费用辅助码(此为未实现收益，年底结转年度决算用,一方不得借贷)
    private String f33 = ""; //给就保公司账部分-预付费用(此为未实现收益，年底结转年度决算用,一方不得借贷)
    private String f34 = ""; //给就保公司账部分-其它责任准备金辅助码
    private String f35 = ""; //给就保公司账部分一定期存款(同储蓄存款户头)
    private String f36 = ""; //给就保公司账部分-折旧辅助码(此栏请留空)
    private String f37 = ""; //给就保公司账部分-待处理辅助码(此栏请留空)
    private String f38 = ""; //给就保公司账部分-各种融资及损益表势的内部进退账辅助码(此栏请留空)
    private String f39 = ""; //给就保公司账部分-边际类科目辅助码(此栏请留空)
    private String f40 = ""; //预留辅助码
    /**
     * s01 to s10 hold subject levels one through ten as separate strings. Nothing here builds
     * itemCode from them or checks that a lower level is set before a higher one.
     */
    private String s01 = ""; //一级科目
    private String s02 = ""; //二级科目
    private String s03 = ""; //三级科目
    private String s04 = ""; //四级科目
    private String s05 = ""; //五级科目
    private String s06 = ""; //六级科目
    private String s07 = ""; //七级科目
    private String s08 = ""; //八级科目
    private String s09 = ""; //九级科目
    private String s10 = ""; //十级科目
    private String remark = ""; //备注
    private String checkNo = ""; //支票号码
    private String currency = ""; //币种
    /**
     * Amounts are plain doubles with no rounding, and no setter computes one amount from another.
     * For example, setting exchangeRate to 7.0 and debitSource to 100.0 leaves debitDest at 0.0
     * until a caller sets it.
     */
    private double exchangeRate = 0.0; //汇率,与借贷金额配合
    private double debitSource = 0.0; //原币借方金额
    private double creditSource = 0.0; //原币贷方金额
    /**
     * debitDest and creditDest default to 0.0. A row whose converted amounts were never set
     * therefore reads the same as one whose converted amount is really zero.
     */
    private double debitDest = 0.0; //等值台币借方金额,该栏传输时可为空
    private double creditDest = 0.0; //等值台币贷方金额,该栏传输时可为空
    private String flag = ""; //标志,F-已复制到FinanceDB,M-已复制到MeEmis,N-未复制,P-复制后有部分更新(分区映射),U-已更新,D-已删除
	
	    
    /**
     * Setter for the int sequence. Zero and negative numbers are stored unchanged.
     */
    public void setSuffixNo(int suffixNo) { 
        this.suffixNo = suffixNo;
    }

    public int getSuffixNo() { 
        return suffixNo;
    }

    /**
     * From here on, every String setter follows the same rule: the argument is passed to
     * StringUtils.rightTrim and the result is stored, so the getter returns that result, not the
     * original argument.
     */
    public void setVoucherNo(String voucherNo) { 
        this.voucherNo = StringUtils.rightTrim(voucherNo);
    }

    public String getVoucherNo() { 
        return voucherNo;
    }

    public void setBranchCode(String branchCode) { 
        this.branchCode = StringUtils.rightTrim(branchCode);
    }

    public String getBranchCode() { 
        return branchCode;
    }

    public void setCenterCode(String centerCode) { 
        this.centerCode = StringUtils.rightTrim(centerCode);
    }

    public String getCenterCode() { 
        return centerCode;
    }

    public void setYearMonth(String yearMonth) { 
        this.yearMonth = StringUtils.rightTrim(yearMonth);
    }

    public String getYearMonth() { 
        return yearMonth;
    }

    public void setAccBookType(String accBookType) { 
        this.accBookType = StringUtils.rightTrim(accBookType);
    }

    public String getAccBookType() { 
        return accBookType;
    }

    public void setAccBookCode(String accBookCode) { 
        this.accBookCode = StringUtils.rightTrim(accBookCode);
    }

    public String getAccBookCode() { 
        return accBookCode;
    }

    /**
     * The DateTime is stored by reference with no null check, so passing null removes the default
     * instance.
     */
    public void setVoucherDate(DateTime voucherDate) { 
        this.voucherDate = voucherDate;
    }

    public DateTime getVoucherDate() { 
        return voucherDate;
    }

    public void setItemCode(String itemCode) { 
        this.itemCode = StringUtils.rightTrim(itemCode);
    }

    public String getItemCode() { 
        return itemCode;
    }

    public void setDirectionCode(String directionCode) { 
        this.directionCode = StringUtils.rightTrim(directionCode);
    }

    public String getDirectionCode() { 
        return directionCode;
    }

    public void setDirectionIdx(String directionIdx) { 
        this.directionIdx = StringUtils.rightTrim(directionIdx);
    }

    public String getDirectionIdx() { 
        return directionIdx;
    }

    public void setDirectionIdxName(String directionIdxName) { 
        this.directionIdxName = StringUtils.rightTrim(directionIdxName);
    }

    public String getDirectionIdxName() { 
        return directionIdxName;
    }

    public void setDirectionOther(String directionOther) { 
        this.directionOther = StringUtils.rightTrim(directionOther);
    }

    public String getDirectionOther() { 
        return directionOther;
    }

    public void setDirection(String direction) { 
        this.direction = StringUtils.rightTrim(direction);
    }

    public String getDirection() { 
        return direction;
    }

    /**
     * f00's comment calls it currency, and so does the separate currency field near the end. The
     * two are set independently and may hold different values.
     */
    public void setF00(String f00) { 
        this.f00 = StringUtils.rightTrim(f00);
    }

    public String getF00() { 
        return f00;
    }

    public void setF01(String f01) { 
        this.f01 = StringUtils.rightTrim(f01);
    }

    public String getF01() { 
        return f01;
    }

    public void setF02(String f02) { 
        this.f02 = StringUtils.rightTrim(f02);
    }

    public String getF02() { 
        return f02;
    }

    public void setF03(String f03) { 
        this.f03 = StringUtils.rightTrim(f03);
    }

    public String getF03() { 
        return f03;
    }

    public void setF04(String f04) { 
        this.f04 = StringUtils.rightTrim(f04);
    }

    public String getF04() { 
        return f04;
    }

    public void setF05(String f05) { 
        this.f05 = StringUtils.rightTrim(f05);
    }

    public String getF05() { 
        return f05;
    }

    public void setF06(String f06) { 
        this.f06 = StringUtils.rightTrim(f06);
    }

    public String getF06() { 
        return f06;
    }

    public void setF07(String f07) { 
        this.f07 = StringUtils.rightTrim(f07);
    }

    public String getF07() { 
        return f07;
    }

    public void setF08(String f08) { 
        this.f08 = StringUtils.rightTrim(f08);
    }

    public String getF08() { 
        return f08;
    }

    public void setF09(String f09) { 
        this.f09 = StringUtils.rightTrim(f09);
    }

    public String getF09() { 
        return f09;
    }

    public void setF10(String f10) { 
        this.f10 = StringUtils.rightTrim(f10);
    }

    public String getF10() { 
        return f10;
    }

    public void setF11(String f11) { 
        this.f11 = StringUtils.rightTrim(f11);
    }

    public String getF11() { 
        return f11;
    }

    public void setF12(String f12) { 
        this.f12 = StringUtils.rightTrim(f12);
    }

    public String getF12() { 
        return f12;
    }

    public void setF13(String f13) { 
        this.f13 = StringUtils.rightTrim(f13);
    }

    public String getF13() { 
        return f13;
    }

    public void setF14(String f14) { 
        this.f14 = StringUtils.rightTrim(f14);
    }

    public String getF14() { 
        return f14;
    }

    public void setF15(String f15) { 
        this.f15 = StringUtils.rightTrim(f15);
    }

    public String getF15() { 
        return f15;
    }

    public void setF16(String f16) { 
        this.f16 = StringUtils.rightTrim(f16);
    }

    public String getF16() { 
        return f16;
    }

    public void setF17(String f17) { 
        this.f17 = StringUtils.rightTrim(f17);
    }

    public String getF17() { 
        return f17;
    }

    public void setF18(String f18) { 
        this.f18 = StringUtils.rightTrim(f18);
    }

    public String getF18() { 
        return f18;
    }

    public void setF19(String f19) { 
        this.f19 = StringUtils.rightTrim(f19);
    }

    public String getF19() { 
        return f19;
    }

    public void setF20(String f20) { 
        this.f20 = StringUtils.rightTrim(f20);
    }

    public String getF20() { 
        return f20;
    }

    public void setF21(String f21) { 
        this.f21 = StringUtils.rightTrim(f21);
    }

    public String getF21() { 
        return f21;
    }

    public void setF22(String f22) { 
        this.f22 = StringUtils.rightTrim(f22);
    }

    public String getF22() { 
        return f22;
    }

    public void setF23(String f23) { 
        this.f23 = StringUtils.rightTrim(f23);
    }

    public String getF23() { 
        return f23;
    }

    public void setF24(String f24) { 
        this.f24 = StringUtils.rightTrim(f24);
    }

    public String getF24() { 
        return f24;
    }

    public void setF25(String f25) { 
        this.f25 = StringUtils.rightTrim(f25);
    }

    public String getF25() { 
        return f25;
    }

    public void setF26(String f26) { 
        this.f26 = StringUtils.rightTrim(f26);
    }

    public String getF26() { 
        return f26;
    }

    public void setF27(String f27) { 
        this.f27 = StringUtils.rightTrim(f27);
    }

    public String getF27() { 
        return f27;
    }

    public void setF28(String f28) { 
        this.f28 = StringUtils.rightTrim(f28);
    }

    public String getF28() { 
        return f28;
    }

    public void setF29(String f29) { 
        this.f29 = StringUtils.rightTrim(f29);
    }

    public String getF29() { 
        return f29;
    }

    public void setF30(String f30) { 
        this.f30 = StringUtils.rightTrim(f30);
    }

    public String getF30() { 
        return f30;
    }

    public void setF31(String f31) { 
        this.f31 = StringUtils.rightTrim(f31);
    }

    public String getF31() { 
        return f31;
    }

    public void setF32(String f32) { 
        this.f32 = StringUtils.rightTrim(f32);
    }

    public String getF32() { 
        return f32;
    }

    public void setF33(String f33) { 
        this.f33 = StringUtils.rightTrim(f33);
    }

    public String getF33() { 
        return f33;
    }

    public void setF34(String f34) { 
        this.f34 = StringUtils.rightTrim(f34);
    }

    public String getF34() { 
        return f34;
    }

    public void setF35(String f35) { 
        this.f35 = StringUtils.rightTrim(f35);
    }

    public String getF35() { 
        return f35;
    }

    public void setF36(String f36) { 
        this.f36 = StringUtils.rightTrim(f36);
    }

    public String getF36() { 
        return f36;
    }

    public void setF37(String f37) { 
        this.f37 = StringUtils.rightTrim(f37);
    }

    public String getF37() { 
        return f37;
    }

    public void setF38(String f38) { 
        this.f38 = StringUtils.rightTrim(f38);
    }

    public String getF38() { 
        return f38;
    }

    public void setF39(String f39) { 
        this.f39 = StringUtils.rightTrim(f39);
    }

    public String getF39() { 
        return f39;
    }

    public void setF40(String f40) { 
        this.f40 = StringUtils.rightTrim(f40);
    }

    public String getF40() { 
        return f40;
    }

    /**
     * setS01 to setS10 behave alike: setting one level neither clears nor shifts the others.
     */
    public void setS01(String s01) { 
        this.s01 = StringUtils.rightTrim(s01);
    }

    public String getS01() { 
        return s01;
    }

    public void setS02(String s02) { 
        this.s02 = StringUtils.rightTrim(s02);
    }

    public String getS02() { 
        return s02;
    }

    public void setS03(String s03) { 
        this.s03 = StringUtils.rightTrim(s03);
    }

    public String getS03() { 
        return s03;
    }

    public void setS04(String s04) { 
        this.s04 = StringUtils.rightTrim(s04);
    }

    public String getS04() { 
        return s04;
    }

    public void setS05(String s05) { 
        this.s05 = StringUtils.rightTrim(s05);
    }

    public String getS05() { 
        return s05;
    }

    public void setS06(String s06) { 
        this.s06 = StringUtils.rightTrim(s06);
    }

    public String getS06() { 
        return s06;
    }

    public void setS07(String s07) { 
        this.s07 = StringUtils.rightTrim(s07);
    }

    public String getS07() { 
        return s07;
    }

    public void setS08(String s08) { 
        this.s08 = StringUtils.rightTrim(s08);
    }

    public String getS08() { 
        return s08;
    }

    public void setS09(String s09) { 
        this.s09 = StringUtils.rightTrim(s09);
    }

    public String getS09() { 
        return s09;
    }

    public void setS10(String s10) { 
        this.s10 = StringUtils.rightTrim(s10);
    }

    public String getS10() { 
        return s10;
    }

    public void setRemark(String remark) { 
        this.remark = StringUtils.rightTrim(remark);
    }

    public String getRemark() { 
        return remark;
    }

    /**
     * checkNo is kept as a String rather than a number, so the field type itself does not turn a
     * value such as 000123 into 123.
     */
    public void setCheckNo(String checkNo) { 
        this.checkNo = StringUtils.rightTrim(checkNo);
    }

    public String getCheckNo() { 
        return checkNo;
    }

    /**
     * currency sits beside exchangeRate and the four amounts. Nothing in this class looks up a
     * rate from it or checks it against f00.
     */
    public void setCurrency(String currency) { 
        this.currency = StringUtils.rightTrim(currency);
    }

    public String getCurrency() { 
        return currency;
    }

    /**
     * exchangeRate is stored as given and starts at 0.0. This class never divides by it, so a zero
     * rate raises nothing here.
     */
    public void setExchangeRate(double exchangeRate) { 
        this.exchangeRate = exchangeRate;
    }

    public double getExchangeRate() { 
        return exchangeRate;
    }

    /**
     * Original-currency debit amount. Setting it does not clear creditSource, so both sides may be
     * non-zero at once.
     */
    public void setDebitSource(double debitSource) { 
        this.debitSource = debitSource;
    }

    public double getDebitSource() { 
        return debitSource;
    }

    /**
     * Mirrors setDebitSource: the value is stored with no sign check, so a negative credit is kept
     * as given.
     */
    public void setCreditSource(double creditSource) { 
        this.creditSource = creditSource;
    }

    public double getCreditSource() { 
        return creditSource;
    }

    public void setDebitDest(double debitDest) { 
        this.debitDest = debitDest;
    }

    public double getDebitDest() { 
        return debitDest;
    }

    /**
     * Converted credit amount, described in its field comment as optional when transferred. If it
     * is never set, it reads back as 0.0.
     */
    public void setCreditDest(double creditDest) { 
        this.creditDest = creditDest;
    }

    public double getCreditDest() { 
        return creditDest;
    }

    /**
     * flag accepts any string. The letter codes F, M, N, P, U and D listed in the field comment
     * are not checked.
     */
    public void setFlag(String flag) { 
        this.flag = StringUtils.rightTrim(flag);
    }

    /**
     * Returns the stored value, which stays "" until setFlag is called.
     */
    public String getFlag() { 
        return flag;
    }

}
