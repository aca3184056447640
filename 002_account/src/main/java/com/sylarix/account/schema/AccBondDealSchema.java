/*
 * Serializable holder of one row of bond dealing data, with every column kept as a String that
 * starts empty. The plain setters store their argument after Str.rightTrim, and the getters apply
 * Str.rightTrim again on the way out. The four date-style fields (StartDate, EndDate, LastDate,
 * DealTime) instead go through ChgDate.toFormat and keep only their first ten characters.
 * setSchema copies a whole row from another instance by reading that instance's getters, so the
 * only thing it needs is a non-null source.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 系统模块：统计支持<br>
 * 功能模块：债券买卖基础数据管理<br>
 */
public class AccBondDealSchema implements Serializable
{

    /**
     * Declaring the serial version explicitly stops the JVM from deriving one from the class
     * shape, so a stream written before a field was added or removed can still be read back.
     * Fields absent from such a stream come back null rather than empty, because field
     * initialisers do not run during deserialization.
     */
    private static final long serialVersionUID = 1L;

    //@Field
    /**
     * 交易记录流水号
     */
    private String DealNo = "";

    /**
     * 投资资产类型
     */
    private String DealType = "";

    /**
     * 保单中心代码
     */
    private String CenterCode = "";

    /**
     * 账簿类型
     */
    private String AccBookType = "";

    /**
     * 账簿代码
     */
    private String AccBookCode = "";

    /**
     * 债券大类
     */
    private String BondKind = "";

    /**
     * 债券代码
     */
    private String BondCode = "";

    /**
     * 债券名称
     */
    private String BondName = "";

    /**
     * 债券品种
     */
    private String BondType = "";

    /**
     * 付息方式
     */
    private String InterestPayWay = "";

    /**
     * 债券期限
     */
    private String BondTerm = "";

    /**
     * 票面利率
     */
    private String BondRate = "";

    /**
     * 开始日
     */
    private String StartDate = "";

    /**
     * 到期日
     */
    private String EndDate = "";

    /**
     * 流通标志
     */
    private String MarketFlag = "";

    /**
     * 持有目的
     */
    private String HoldAim = "";

    /**
     * 交易市场
     */
    private String DealMarket = "";

    /**
     * 交易方式
     */
    private String DealWay = "";

    /**
     * 交易模式
     */
    private String DealMode = "";

    /**
     * 交割日期
     */
    private String LastDate = "";

    /**
     * 交割时点
     */
    private String DealTime = "";

    /**
     * 交易数量
     */
    private String DealCount = "";

    /**
     * 交易面额
     */
    private String ParValue = "";

    /**
     * 应收收益
     */
    private String Interest = "";

    /**
     * 交易单价
     */
    private String Price = "";

    /**
     * 交易金额
     */
    private String DealMoney = "";

    /**
     * 实收实付利息
     */
    private String DealInterest = "";

    /**
     * 实收实付债券买卖价款
     */
    private String DealPrice = "";

    /**
     * 利息收益
     */
    private String InterestIncome = "";

    /**
     * 买卖差价损益
     */
    private String DiffPrice = "";

    /**
     * 费用
     */
    private String Charge = "";

    /**
     * 持有数量
     */
    private String SumCount = "";

    /**
     * 持有面额
     */
    private String SumParvalue = "";

    /**
     * 债券应收利息
     */
    private String SumInterest = "";

    /**
     * 持有单价
     */
    private String SumPrice = "";

    /**
     * 债券持有成本
     */
    private String SumCost = "";

    /**
     * 库存机构
     */
    private String ComCode = "";

    /**
     * 币种
     */
    private String Currency = "";

    /**
     * 收付款方式
     */
    private String PayWay = "";

    /**
     * 银行账号或户口
     */
    private String AccountCode = "";

    /**
     * 摘要
     */
    private String Remark = "";

    /**
     * 凭证生成标志
     */
    private String VoucherFlag = "";

    /**
     * 凭证号
     */
    private String VoucherNum = "";

    /**
     * 批次
     */
    private String YearMonth = "";

    /**
     * 标志
     */
    private String Flag = "";


    /**
     * Leaves every field at its empty-string initial value; callers fill the row afterwards
     * through the individual setters, or in one step through setSchema.
     */
    public AccBondDealSchema()
    {
    }

    /**
     * 交易记录流水号
     * @param aDealNo
     */
    public void setDealNo(String aDealNo)
    {
        // Each plain setter has this shape: the argument goes through Str.rightTrim and the result
        // is stored. There is no validation, length check or null substitution of its own, so the
        // field holds whatever Str.rightTrim returns for the input.
        DealNo = Str.rightTrim(aDealNo);
    }

    /**
     * 交易记录流水号
     * @return String
     */
    public String getDealNo()
    {
        // Trimming again on read means a caller sees a trimmed value even when the field was
        // filled without a setter, for example after deserialization.
        return Str.rightTrim(DealNo);
    }

    /**
     * 投资资产类型
     * @param aDealType
     */
    public void setDealType(String aDealType)
    {
        DealType = Str.rightTrim(aDealType);
    }

    /**
     * 投资资产类型
     * @return String
     */
    public String getDealType()
    {
        return Str.rightTrim(DealType);
    }

    /**
     * 保单中心代码
     * @param aCenterCode
     */
    public void setCenterCode(String aCenterCode)
    {
        CenterCode = Str.rightTrim(aCenterCode);
    }

    /**
     * 保单中心代码
     * @return String
     */
    public String getCenterCode()
    {
        return Str.rightTrim(CenterCode);
    }

    /**
     * 账簿类型
     * @param aAccBookType
     */
    public void setAccBookType(String aAccBookType)
    {
        AccBookType = Str.rightTrim(aAccBookType);
    }

    /**
     * 账簿类型
     * @return String
     */
    public String getAccBookType()
    {
        return Str.rightTrim(AccBookType);
    }

    /**
     * 账簿代码
     * @param aAccBookCode
     */
    public void setAccBookCode(String aAccBookCode)
    {
        AccBookCode = Str.rightTrim(aAccBookCode);
    }

    /**
     * 账簿代码
     * @return String
     */
    public String getAccBookCode()
    {
        return Str.rightTrim(AccBookCode);
    }

    /**
     * 债券大类
     * @param aBondKind
     */
    public void setBondKind(String aBondKind)
    {
        BondKind = Str.rightTrim(aBondKind);
    }

    /**
     * 债券大类
     * @return String
     */
    public String getBondKind()
    {
        return Str.rightTrim(BondKind);
    }

    /**
     * 债券代码
     * @param aBondCode
     */
    public void setBondCode(String aBondCode)
    {
        BondCode = Str.rightTrim(aBondCode);
    }

    /**
     * 债券代码
     * @return String
     */
    public String getBondCode()
    {
        return Str.rightTrim(BondCode);
    }

    /**
     * 债券名称
     * @param aBondName
     */
    public void setBondName(String aBondName)
    {
        BondName = Str.rightTrim(aBondName);
    }

    /**
     * 债券名称
     * @return String
     */
    public String getBondName()
    {
        return Str.rightTrim(BondName);
    }

    /**
     * 债券品种
     * @param aBondType
     */
    public void setBondType(String aBondType)
    {
        BondType = Str.rightTrim(aBondType);
    }

    /**
     * 债券品种
     * @return String
     */
    public String getBondType()
    {
        return Str.rightTrim(BondType);
    }

    /**
     * 付息方式
     * @param aInterestPayWay
     */
    public void setInterestPayWay(String aInterestPayWay)
    {
        InterestPayWay = Str.rightTrim(aInterestPayWay);
    }

    /**
     * 付息方式
     * @return String
     */
    public String getInterestPayWay()
    {
        return Str.rightTrim(InterestPayWay);
    }

    /**
     * 债券期限
     * @param aBondTerm
     */
    public void setBondTerm(String aBondTerm)
    {
        BondTerm = Str.rightTrim(aBondTerm);
    }

    /**
     * 债券期限
     * @return String
     */
    public String getBondTerm()
    {
        return Str.rightTrim(BondTerm);
    }

    /**
     * 票面利率
     * @param aBondRate
     */
    public void setBondRate(String aBondRate)
    {
        // The rate is kept as free text like every other column. Nothing parses it, so a value
        // such as "3.25" is stored exactly as given, apart from whatever Str.rightTrim changes.
        BondRate = Str.rightTrim(aBondRate);
    }

    /**
     * 票面利率
     * @return String
     */
    public String getBondRate()
    {
        return Str.rightTrim(BondRate);
    }

    /**
     * 开始日
     * @param aStartDate
     */
    public void setStartDate(String aStartDate)
    {

        // A new ChgDate is built on each call, so no formatter state is kept between calls or
        // shared between instances.
        ChgDate chgDate = new ChgDate();
        // The parameter is overwritten with the formatted result before any check, so the null and
        // empty tests below apply to what toFormat returned, not to the raw input.
        aStartDate = chgDate.toFormat( aStartDate );
        // A null or empty formatted value clears the field to an empty string rather than leaving
        // the previous date in place.
        if( aStartDate == null || aStartDate.length() == 0 )
        {
            StartDate = "";
        }
        else
        {
            // Otherwise the value is trimmed at both ends and cut to its first ten characters; a
            // 19-character result keeps positions 0 to 9 and drops the rest. A trimmed value
            // shorter than ten characters makes substring throw StringIndexOutOfBoundsException.
            // The emptiness test ran before trim, so a formatted value made only of spaces also
            // reaches this line and throws.
            StartDate = aStartDate.trim().substring( 0 , 10 );
        }
    }

    /**
     * 开始日
     * @return String
     */
    public String getStartDate()
    {
        // Reads return the stored ten-character form; no date reformatting happens on the way out,
        // only Str.rightTrim.
        return Str.rightTrim(StartDate);
    }

    /**
     * 到期日
     * @param aEndDate
     */
    public void setEndDate(String aEndDate)
    {

        // EndDate goes through the same format-then-truncate steps as StartDate, with its own
        // ChgDate instance.
        ChgDate chgDate = new ChgDate();
        aEndDate = chgDate.toFormat( aEndDate );
        if( aEndDate == null || aEndDate.length() == 0 )
        {
            EndDate = "";
        }
        else
        {
            // The ten-character cut makes every end date stored through this setter the same
            // width. An input that formats to fewer than ten characters after trimming throws here
            // instead of being stored.
            EndDate = aEndDate.trim().substring( 0 , 10 );
        }
    }

    /**
     * 到期日
     * @return String
     */
    public String getEndDate()
    {
        return Str.rightTrim(EndDate);
    }

    /**
     * 流通标志
     * @param aMarketFlag
     */
    public void setMarketFlag(String aMarketFlag)
    {
        MarketFlag = Str.rightTrim(aMarketFlag);
    }

    /**
     * 流通标志
     * @return String
     */
    public String getMarketFlag()
    {
        return Str.rightTrim(MarketFlag);
    }

    /**
     * 持有目的
     * @param aHoldAim
     */
    public void setHoldAim(String aHoldAim)
    {
        HoldAim = Str.rightTrim(aHoldAim);
    }

    /**
     * 持有目的
     * @return String
     */
    public String getHoldAim()
    {
        return Str.rightTrim(HoldAim);
    }

    /**
     * 交易市场
     * @param aDealMarket
     */
    public void setDealMarket(String aDealMarket)
    {
        DealMarket = Str.rightTrim(aDealMarket);
    }

    /**
     * 交易市场
     * @return String
     */
    public String getDealMarket()
    {
        return Str.rightTrim(DealMarket);
    }

    /**
     * 交易方式
     * @param aDealWay
     */
    public void setDealWay(String aDealWay)
    {
        DealWay = Str.rightTrim(aDealWay);
    }

    /**
     * 交易方式
     * @return String
     */
    public String getDealWay()
    {
        return Str.rightTrim(DealWay);
    }

    /**
     * 交易模式
     * @param aDealMode
     */
    public void setDealMode(String aDealMode)
    {
        DealMode = Str.rightTrim(aDealMode);
    }

    /**
     * 交易模式
     * @return String
     */
    public String getDealMode()
    {
        return Str.rightTrim(DealMode);
    }

    /**
     * 交割日期
     * @param aLastDate
     */
    public void setLastDate(String aLastDate)
    {

        // LastDate is normalised exactly like StartDate and EndDate, so all three are equal-width
        // strings once set through their setters.
        ChgDate chgDate = new ChgDate();
        aLastDate = chgDate.toFormat( aLastDate );
        if( aLastDate == null || aLastDate.length() == 0 )
        {
            LastDate = "";
        }
        else
        {
            LastDate = aLastDate.trim().substring( 0 , 10 );
        }
    }

    /**
     * 交割日期
     * @return String
     */
    public String getLastDate()
    {
        return Str.rightTrim(LastDate);
    }

    /**
     * 交割时点
     * @param aDealTime
     */
    public void setDealTime(String aDealTime)
    {

        // DealTime is handled as a date field, not as separate time text: it goes through
        // ChgDate.toFormat like the other date setters.
        ChgDate chgDate = new ChgDate();
        aDealTime = chgDate.toFormat( aDealTime );
        if( aDealTime == null || aDealTime.length() == 0 )
        {
            DealTime = "";
        }
        else
        {
            // Only the first ten characters are kept, so anything the formatted value carries past
            // the tenth position is discarded; a 19-character value is stored as its first 10.
            DealTime = aDealTime.trim().substring( 0 , 10 );
        }
    }

    /**
     * 交割时点
     * @return String
     */
    public String getDealTime()
    {
        return Str.rightTrim(DealTime);
    }

    /**
     * 交易数量
     * @param aDealCount
     */
    public void setDealCount(String aDealCount)
    {
        // Quantities are stored as strings too. This class does no arithmetic, so amounts such as
        // DealCount, ParValue and DealMoney are never checked against one another here.
        DealCount = Str.rightTrim(aDealCount);
    }

    /**
     * 交易数量
     * @return String
     */
    public String getDealCount()
    {
        return Str.rightTrim(DealCount);
    }

    /**
     * 交易面额
     * @param aParValue
     */
    public void setParValue(String aParValue)
    {
        ParValue = Str.rightTrim(aParValue);
    }

    /**
     * 交易面额
     * @return String
     */
    public String getParValue()
    {
        return Str.rightTrim(ParValue);
    }

    /**
     * 应收收益
     * @param aInterest
     */
    public void setInterest(String aInterest)
    {
        Interest = Str.rightTrim(aInterest);
    }

    /**
     * 应收收益
     * @return String
     */
    public String getInterest()
    {
        return Str.rightTrim(Interest);
    }

    /**
     * 交易单价
     * @param aPrice
     */
    public void setPrice(String aPrice)
    {
        Price = Str.rightTrim(aPrice);
    }

    /**
     * 交易单价
     * @return String
     */
    public String getPrice()
    {
        return Str.rightTrim(Price);
    }

    /**
     * 交易金额
     * @param aDealMoney
     */
    public void setDealMoney(String aDealMoney)
    {
        // DealMoney is not derived from DealCount and Price; each amount field is set on its own
        // and holds whatever the caller supplies.
        DealMoney = Str.rightTrim(aDealMoney);
    }

    /**
     * 交易金额
     * @return String
     */
    public String getDealMoney()
    {
        return Str.rightTrim(DealMoney);
    }

    /**
     * 实收实付利息
     * @param aDealInterest
     */
    public void setDealInterest(String aDealInterest)
    {
        DealInterest = Str.rightTrim(aDealInterest);
    }

    /**
     * 实收实付利息
     * @return String
     */
    public String getDealInterest()
    {
        return Str.rightTrim(DealInterest);
    }

    /**
     * 实收实付债券买卖价款
     * @param aDealPrice
     */
    public void setDealPrice(String aDealPrice)
    {
        DealPrice = Str.rightTrim(aDealPrice);
    }

    /**
     * 实收实付债券买卖价款
     * @return String
     */
    public String getDealPrice()
    {
        return Str.rightTrim(DealPrice);
    }

    /**
     * 利息收益
     * @param aInterestIncome
     */
    public void setInterestIncome(String aInterestIncome)
    {
        InterestIncome = Str.rightTrim(aInterestIncome);
    }

    /**
     * 利息收益
     * @return String
     */
    public String getInterestIncome()
    {
        return Str.rightTrim(InterestIncome);
    }

    /**
     * 买卖差价损益
     * @param aDiffPrice
     */
    public void setDiffPrice(String aDiffPrice)
    {
        DiffPrice = Str.rightTrim(aDiffPrice);
    }

    /**
     * 买卖差价损益
     * @return String
     */
    public String getDiffPrice()
    {
        return Str.rightTrim(DiffPrice);
    }

    /**
     * 费用
     * @param aCharge
     */
    public void setCharge(String aCharge)
    {
        Charge = Str.rightTrim(aCharge);
    }

    /**
     * 费用
     * @return String
     */
    public String getCharge()
    {
        return Str.rightTrim(Charge);
    }

    /**
     * 持有数量
     * @param aSumCount
     */
    public void setSumCount(String aSumCount)
    {
        SumCount = Str.rightTrim(aSumCount);
    }

    /**
     * 持有数量
     * @return String
     */
    public String getSumCount()
    {
        return Str.rightTrim(SumCount);
    }

    /**
     * 持有面额
     * @param aSumParvalue
     */
    public void setSumParvalue(String aSumParvalue)
    {
        SumParvalue = Str.rightTrim(aSumParvalue);
    }

    /**
     * 持有面额
     * @return String
     */
    public String getSumParvalue()
    {
        return Str.rightTrim(SumParvalue);
    }

    /**
     * 债券应收利息
     * @param aSumInterest
     */
    public void setSumInterest(String aSumInterest)
    {
        SumInterest = Str.rightTrim(aSumInterest);
    }

    /**
     * 债券应收利息
     * @return String
     */
    public String getSumInterest()
    {
        return Str.rightTrim(SumInterest);
    }

    /**
     * 持有单价
     * @param aSumPrice
     */
    public void setSumPrice(String aSumPrice)
    {
        SumPrice = Str.rightTrim(aSumPrice);
    }

    /**
     * 持有单价
     * @return String
     */
    public String getSumPrice()
    {
        return Str.rightTrim(SumPrice);
    }

    /**
     * 债券持有成本
     * @param aSumCost
     */
    public void setSumCost(String aSumCost)
    {
        // SumCost, like the other Sum fields (SumCount, SumParvalue, SumInterest, SumPrice), is a
        // plain stored value; changing a trade amount does not recompute it.
        SumCost = Str.rightTrim(aSumCost);
    }

    /**
     * 债券持有成本
     * @return String
     */
    public String getSumCost()
    {
        return Str.rightTrim(SumCost);
    }

    /**
     * 库存机构
     * @param aComCode
     */
    public void setComCode(String aComCode)
    {
        ComCode = Str.rightTrim(aComCode);
    }

    /**
     * 库存机构
     * @return String
     */
    public String getComCode()
    {
        return Str.rightTrim(ComCode);
    }

    /**
     * 币种
     * @param aCurrency
     */
    public void setCurrency(String aCurrency)
    {
        // Currency is stored as given; nothing in this class uses it to convert or tag the amount
        // fields.
        Currency = Str.rightTrim(aCurrency);
    }

    /**
     * 币种
     * @return String
     */
    public String getCurrency()
    {
        return Str.rightTrim(Currency);
    }

    /**
     * 收付款方式
     * @param aPayWay
     */
    public void setPayWay(String aPayWay)
    {
        PayWay = Str.rightTrim(aPayWay);
    }

    /**
     * 收付款方式
     * @return String
     */
    public String getPayWay()
    {
        return Str.rightTrim(PayWay);
    }

    /**
     * 银行账号或户口
     * @param aAccountCode
     */
    public void setAccountCode(String aAccountCode)
    {
        AccountCode = Str.rightTrim(aAccountCode);
    }

    /**
     * 银行账号或户口
     * @return String
     */
    public String getAccountCode()
    {
        return Str.rightTrim(AccountCode);
    }

    /**
     * 摘要
     * @param aRemark
     */
    public void setRemark(String aRemark)
    {
        Remark = Str.rightTrim(aRemark);
    }

    /**
     * 摘要
     * @return String
     */
    public String getRemark()
    {
        return Str.rightTrim(Remark);
    }

    /**
     * 凭证生成标志
     * @param aVoucherFlag
     */
    public void setVoucherFlag(String aVoucherFlag)
    {
        VoucherFlag = Str.rightTrim(aVoucherFlag);
    }

    /**
     * 凭证生成标志
     * @return String
     */
    public String getVoucherFlag()
    {
        return Str.rightTrim(VoucherFlag);
    }

    /**
     * 凭证号
     * @param aVoucherNum
     */
    public void setVoucherNum(String aVoucherNum)
    {
        VoucherNum = Str.rightTrim(aVoucherNum);
    }

    /**
     * 凭证号
     * @return String
     */
    public String getVoucherNum()
    {
        return Str.rightTrim(VoucherNum);
    }

    /**
     * 批次
     * @param aYearMonth
     */
    public void setYearMonth(String aYearMonth)
    {
        // YearMonth goes only through Str.rightTrim, not through ChgDate, so it is neither
        // reformatted nor cut to ten characters.
        YearMonth = Str.rightTrim(aYearMonth);
    }

    /**
     * 批次
     * @return String
     */
    public String getYearMonth()
    {
        return Str.rightTrim(YearMonth);
    }

    /**
     * 标志
     * @param aFlag
     */
    public void setFlag(String aFlag)
    {
        Flag = Str.rightTrim(aFlag);
    }

    /**
     * 标志
     * @return String
     */
    public String getFlag()
    {
        return Str.rightTrim(Flag);
    }


    /**
     * Copies every field from aSchema by calling its getters, so values arrive already passed
     * through Str.rightTrim. A null aSchema fails with NullPointerException at the first getter
     * call, before any field here is overwritten.
     */
    public void setSchema(AccBondDealSchema aSchema)
    {
        DealNo = aSchema.getDealNo();
        DealType = aSchema.getDealType();
        CenterCode = aSchema.getCenterCode();
        AccBookType = aSchema.getAccBookType();
        AccBookCode = aSchema.getAccBookCode();
        BondKind = aSchema.getBondKind();
        BondCode = aSchema.getBondCode();
        BondName = aSchema.getBondName();
        BondType = aSchema.getBondType();
        InterestPayWay = aSchema.getInterestPayWay();
        BondTerm = aSchema.getBondTerm();
        BondRate = aSchema.getBondRate();
        // The date fields are assigned directly rather than through setStartDate and the other
        // date setters. ChgDate therefore does not run again, the ten-character cut is not
        // reapplied, and an empty source date cannot reach substring. A source whose dates were
        // set through its setters already holds the cut form.
        StartDate = aSchema.getStartDate();
        EndDate = aSchema.getEndDate();
        MarketFlag = aSchema.getMarketFlag();
        HoldAim = aSchema.getHoldAim();
        DealMarket = aSchema.getDealMarket();
        DealWay = aSchema.getDealWay();
        DealMode = aSchema.getDealMode();
        LastDate = aSchema.getLastDate();
        DealTime = aSchema.getDealTime();
        DealCount = aSchema.getDealCount();
        ParValue = aSchema.getParValue();
        Interest = aSchema.getInterest();
        Price = aSchema.getPrice();
        DealMoney = aSchema.getDealMoney();
        DealInterest = aSchema.getDealInterest();
        DealPrice = aSchema.getDealPrice();
        InterestIncome = aSchema.getInterestIncome();
        DiffPrice = aSchema.getDiffPrice();
        Charge = aSchema.getCharge();
        SumCount = aSchema.getSumCount();
        SumParvalue = aSchema.getSumParvalue();
        SumInterest = aSchema.getSumInterest();
        SumPrice = aSchema.getSumPrice();
        SumCost = aSchema.getSumCost();
        ComCode = aSchema.getComCode();
        Currency = aSchema.getCurrency();
        PayWay = aSchema.getPayWay();
        AccountCode = aSchema.getAccountCode();
        Remark = aSchema.getRemark();
        VoucherFlag = aSchema.getVoucherFlag();
        VoucherNum = aSchema.getVoucherNum();
        YearMonth = aSchema.getYearMonth();
        // Each assignment reads a different getter and writes a different field, so the order of
        // these lines does not affect the result. A new column needs its own line here, or copies
        // will leave it untouched.
        Flag = aSchema.getFlag();
    }


}
