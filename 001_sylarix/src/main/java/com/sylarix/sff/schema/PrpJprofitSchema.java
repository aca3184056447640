/*
 * Holds one record of 21 string fields, such as policy and endorsement numbers, a rate, amounts
 * and flags, with a setter and a getter each, plus setSchema, which copies them all from another
 * instance. Setters store values through Str.rightTrim, except setInputDate. That setter runs its
 * value through ChgDate.toFormat and keeps either an empty string or the first 10 characters of
 * the trimmed result. Every getter applies Str.rightTrim on read. SumPremium, ProfitRate and
 * TotalProfit are kept as text and are not computed from one another here.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>ClassName: PrpJprofitSchema </p>
 * <p>Description: PrpJprofit类文件 </p>
*/
public class PrpJprofitSchema implements Serializable {
    // @Field
    private String PolicyNo = "";				// 保单号
    private String RiskCode = "";				// 险种代码
    private String EndorseNo = "";				// 批单号
    /**
     * ProfitNo is text; this class does not assign it or keep it unique among records with the
     * same PolicyNo.
     */
    private String ProfitNo = "";				// 奖励序号
    private String ItemKindNo = "";				// 险别序号
    private String KindCode = "";				// 险别代码
    private String ItemCode = "";				// 条款序号
    private String ItemDetailName = "";				// 条款细目名称
    private String ProfitReasonCode = "";				// 加成原因
    private String SumPremium = "";				// 保费
    /**
     * ProfitRate is stored as text, so the class neither parses it nor relates it to SumPremium or
     * TotalProfit; a caller that changes the rate must recompute TotalProfit itself.
     */
    private String ProfitRate = "";				// 加成率
    private String Currency = "";				// 货币代码
    private String TotalProfit = "";				// 加成金额
    /**
     * SafeBountyFlag, MinusFlag and RefundFlag accept any text after trimming; no allowed values
     * are enforced here.
     */
    private String SafeBountyFlag = "";				// 是否安全加成批单
    private String MinusFlag = "";				// 是否撤销批单
    private String HandlerCode = "";				// 经办人
    private String ApproverCode = "";				// 审核人
    private String OperatorCode = "";				// 录入人
    /**
     * InputDate is the only field of this class written through ChgDate, so it alone is limited by
     * its setter to an empty string or exactly 10 characters.
     */
    private String InputDate = "";				// 录入日期
    private String RefundFlag = "";				// 是否追缴
    private String Flag = "";				// 标志

    /**
     * 将参数的数据值拷贝到本对象中(Bean复制)，请注意是全部拷贝。
     * @param aPrpJprofitSchema 欲拷贝的Schema
     */
    public void setSchema(PrpJprofitSchema aPrpJprofitSchema) {
        // Values come through the source's getters, so they are trimmed again, and InputDate is
        // copied as stored without reformatting. A null argument throws NullPointerException at
        // this first read, before any field changes.
        PolicyNo = aPrpJprofitSchema.getPolicyNo();
        RiskCode = aPrpJprofitSchema.getRiskCode();
        EndorseNo = aPrpJprofitSchema.getEndorseNo();
        ProfitNo = aPrpJprofitSchema.getProfitNo();
        ItemKindNo = aPrpJprofitSchema.getItemKindNo();
        KindCode = aPrpJprofitSchema.getKindCode();
        ItemCode = aPrpJprofitSchema.getItemCode();
        ItemDetailName = aPrpJprofitSchema.getItemDetailName();
        ProfitReasonCode = aPrpJprofitSchema.getProfitReasonCode();
        SumPremium = aPrpJprofitSchema.getSumPremium();
        ProfitRate = aPrpJprofitSchema.getProfitRate();
        Currency = aPrpJprofitSchema.getCurrency();
        TotalProfit = aPrpJprofitSchema.getTotalProfit();
        SafeBountyFlag = aPrpJprofitSchema.getSafeBountyFlag();
        MinusFlag = aPrpJprofitSchema.getMinusFlag();
        HandlerCode = aPrpJprofitSchema.getHandlerCode();
        ApproverCode = aPrpJprofitSchema.getApproverCode();
        OperatorCode = aPrpJprofitSchema.getOperatorCode();
        InputDate = aPrpJprofitSchema.getInputDate();
        RefundFlag = aPrpJprofitSchema.getRefundFlag();
        // Flag is the 21st and last field copied; a field added to the class must be added here
        // too.
        Flag = aPrpJprofitSchema.getFlag();
    }

    /**
     * 设置PolicyNo
     * @param aPolicyNo
     */
    public void setPolicyNo(String aPolicyNo) {
        // The value is trimmed when stored and trimmed again by getPolicyNo when read.
        PolicyNo = Str.rightTrim(aPolicyNo);
    }

    /**
     * 返回PolicyNo
     */
    public String getPolicyNo() {
        return Str.rightTrim(PolicyNo);
    }

    /**
     * 设置RiskCode
     * @param aRiskCode
     */
    public void setRiskCode(String aRiskCode) {
        RiskCode = Str.rightTrim(aRiskCode);
    }

    /**
     * 返回RiskCode
     */
    public String getRiskCode() {
        return Str.rightTrim(RiskCode);
    }

    /**
     * 设置EndorseNo
     * @param aEndorseNo
     */
    public void setEndorseNo(String aEndorseNo) {
        // EndorseNo is independent of PolicyNo here; nothing checks that an endorsement number
        // belongs to the policy.
        EndorseNo = Str.rightTrim(aEndorseNo);
    }

    /**
     * 返回EndorseNo
     */
    public String getEndorseNo() {
        return Str.rightTrim(EndorseNo);
    }

    /**
     * 设置ProfitNo
     * @param aProfitNo
     */
    public void setProfitNo(String aProfitNo) {
        ProfitNo = Str.rightTrim(aProfitNo);
    }

    /**
     * 返回ProfitNo
     */
    public String getProfitNo() {
        return Str.rightTrim(ProfitNo);
    }

    /**
     * 设置ItemKindNo
     * @param aItemKindNo
     */
    public void setItemKindNo(String aItemKindNo) {
        ItemKindNo = Str.rightTrim(aItemKindNo);
    }

    /**
     * 返回ItemKindNo
     */
    public String getItemKindNo() {
        return Str.rightTrim(ItemKindNo);
    }

    /**
     * 设置KindCode
     * @param aKindCode
     */
    public void setKindCode(String aKindCode) {
        KindCode = Str.rightTrim(aKindCode);
    }

    /**
     * 返回KindCode
     */
    public String getKindCode() {
        return Str.rightTrim(KindCode);
    }

    /**
     * 设置ItemCode
     * @param aItemCode
     */
    public void setItemCode(String aItemCode) {
        ItemCode = Str.rightTrim(aItemCode);
    }

    /**
     * 返回ItemCode
     */
    public String getItemCode() {
        return Str.rightTrim(ItemCode);
    }

    /**
     * 设置ItemDetailName
     * @param aItemDetailName
     */
    public void setItemDetailName(String aItemDetailName) {
        ItemDetailName = Str.rightTrim(aItemDetailName);
    }

    /**
     * 返回ItemDetailName
     */
    public String getItemDetailName() {
        return Str.rightTrim(ItemDetailName);
    }

    /**
     * 设置ProfitReasonCode
     * @param aProfitReasonCode
     */
    public void setProfitReasonCode(String aProfitReasonCode) {
        ProfitReasonCode = Str.rightTrim(aProfitReasonCode);
    }

    /**
     * 返回ProfitReasonCode
     */
    public String getProfitReasonCode() {
        return Str.rightTrim(ProfitReasonCode);
    }

    /**
     * 设置SumPremium
     * @param aSumPremium
     */
    public void setSumPremium(String aSumPremium) {
        SumPremium = Str.rightTrim(aSumPremium);
    }

    /**
     * 返回SumPremium
     */
    public String getSumPremium() {
        return Str.rightTrim(SumPremium);
    }

    /**
     * 设置ProfitRate
     * @param aProfitRate
     */
    public void setProfitRate(String aProfitRate) {
        ProfitRate = Str.rightTrim(aProfitRate);
    }

    /**
     * 返回ProfitRate
     */
    public String getProfitRate() {
        return Str.rightTrim(ProfitRate);
    }

    /**
     * 设置Currency
     * @param aCurrency
     */
    public void setCurrency(String aCurrency) {
        Currency = Str.rightTrim(aCurrency);
    }

    /**
     * 返回Currency
     */
    public String getCurrency() {
        return Str.rightTrim(Currency);
    }

    /**
     * 设置TotalProfit
     * @param aTotalProfit
     */
    public void setTotalProfit(String aTotalProfit) {
        // TotalProfit is set directly by the caller; nothing multiplies SumPremium by ProfitRate
        // to check or fill it.
        TotalProfit = Str.rightTrim(aTotalProfit);
    }

    /**
     * 返回TotalProfit
     */
    public String getTotalProfit() {
        return Str.rightTrim(TotalProfit);
    }

    /**
     * 设置SafeBountyFlag
     * @param aSafeBountyFlag
     */
    public void setSafeBountyFlag(String aSafeBountyFlag) {
        SafeBountyFlag = Str.rightTrim(aSafeBountyFlag);
    }

    /**
     * 返回SafeBountyFlag
     */
    public String getSafeBountyFlag() {
        return Str.rightTrim(SafeBountyFlag);
    }

    /**
     * 设置MinusFlag
     * @param aMinusFlag
     */
    public void setMinusFlag(String aMinusFlag) {
        MinusFlag = Str.rightTrim(aMinusFlag);
    }

    /**
     * 返回MinusFlag
     */
    public String getMinusFlag() {
        return Str.rightTrim(MinusFlag);
    }

    /**
     * 设置HandlerCode
     * @param aHandlerCode
     */
    public void setHandlerCode(String aHandlerCode) {
        HandlerCode = Str.rightTrim(aHandlerCode);
    }

    /**
     * 返回HandlerCode
     */
    public String getHandlerCode() {
        return Str.rightTrim(HandlerCode);
    }

    /**
     * 设置ApproverCode
     * @param aApproverCode
     */
    public void setApproverCode(String aApproverCode) {
        // HandlerCode, ApproverCode and OperatorCode are separate text fields; nothing here
        // requires them to differ or to be set together.
        ApproverCode = Str.rightTrim(aApproverCode);
    }

    /**
     * 返回ApproverCode
     */
    public String getApproverCode() {
        return Str.rightTrim(ApproverCode);
    }

    /**
     * 设置OperatorCode
     * @param aOperatorCode
     */
    public void setOperatorCode(String aOperatorCode) {
        OperatorCode = Str.rightTrim(aOperatorCode);
    }

    /**
     * 返回OperatorCode
     */
    public String getOperatorCode() {
        return Str.rightTrim(OperatorCode);
    }

    /**
     * 设置InputDate
     * @param aInputDate
     */
    public void setInputDate(String aInputDate) {
        // A new ChgDate is built per call, and its toFormat output, not the raw argument, is what
        // the null and length checks see.
        ChgDate hChgDate = new ChgDate();
        aInputDate = hChgDate.toFormat(aInputDate);
        if (aInputDate == null || aInputDate.length() == 0) {
            // A null or empty formatted value clears InputDate rather than keeping the earlier
            // value.
            InputDate = "";
        } else {
            // Otherwise the trimmed value is cut to its first 10 characters, so a 19-character
            // result loses its last 9. A trimmed value shorter than 10 characters makes substring
            // throw StringIndexOutOfBoundsException and leaves InputDate unchanged.
            InputDate = aInputDate.trim().substring(0, 10);
        }
    }

    /**
     * 返回InputDate
     */
    public String getInputDate() {
        return Str.rightTrim(InputDate);
    }

    /**
     * 设置RefundFlag
     * @param aRefundFlag
     */
    public void setRefundFlag(String aRefundFlag) {
        RefundFlag = Str.rightTrim(aRefundFlag);
    }

    /**
     * 返回RefundFlag
     */
    public String getRefundFlag() {
        return Str.rightTrim(RefundFlag);
    }

    /**
     * 设置Flag
     * @param aFlag
     */
    public void setFlag(String aFlag) {
        Flag = Str.rightTrim(aFlag);
    }

    /**
     * 返回Flag
     */
    public String getFlag() {
        // As with every getter in this class, the stored value is returned through Str.rightTrim.
        return Str.rightTrim(Flag);
    }

}
