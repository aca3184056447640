/*
 * A mutable holder for one intermediate-table row. It combines the full measure set of
 * AccDmiddleSchema (policy and claim counts, premium, paid amount and two adjustment amounts) with
 * the co-insurance fields of AccDmiddleSubBusiClaimFYSchema, including ShareBusinessflag. It has
 * no behaviour besides plain accessors and setSchema, which copies another row. Every String
 * starts empty and every number at zero, so nothing read from a new row is null.
 */
package com.sylarix.account.schema;

/**
 * <p>ClassName: AccDmiddleSubBusiSchema </p>
 * <p>Description: AccDmiddleSubBusiSchema发生的中间表字段集合 </p>
 */
public class AccDmiddleSubBusiSchema
{
    /**保险险种归属*/
    private String ClassCode = "";

    /**level*/
    private int Levels;

    /**代码*/
    private String ComCode = "";

    /**使用性质*/
    private String Usenaturecode = "";

    /**统计年月*/
    private String YearMonth = "";

    /**保单件数*/
    private int PolicyCount = 0;

    /**车辆种类*/
    private String Carkindcode = "";

    /**保费*/
    private double SumPremium = 0;

    /**赔案件数*/
    private int ClaimCount;

    /**赔款额*/
    private double EndCasePaid = 0.0;

    /**减费率*/
    private double FciPremium = 0.0;
    
    /**优惠赔款*/
    private double FcoPremium = 0.0;
    /**
     * Branch and center codes carry no validation; whatever the setter receives is what the getter
     * returns.
     */
    private String BranchCode = "";

    private String CenterCode = "";

    //共保模块使用
    private String ItemCode="";    
    /**
     * The co-insurance strings start here; this class only stores them and never derives one from
     * another.
     */
    private String RiskCode="";    
    private String ComLevel="";    //1位代码，分级显示string，例1121121
    private String ShareComCode="";
    private String ShareFlag="";    
    /**
     * Copying from an AccDmiddleSchema row therefore means pairing getShearClassCode on that class
     * with setShareClassCode here.
     */
    private String ShareClassCode="";         //此处的险种都是五查表的险种
    
    private String Businessflag="";    
    private String ShareBusinessflag="";    //共保险种标记，即分保险种，需要和前端查询条件保持一致

    /**
     * The constructor is empty; every default comes from the field initializers.
     */
    public AccDmiddleSubBusiSchema()
    {
    }
   
    /**
     * Copies all twenty-two fields from iSchema through its getters. Primitives are copied by
     * value and immutable Strings are shared, so changes made to either object afterwards stay
     * local to it. A null argument throws NullPointerException.
     */
    public void setSchema(AccDmiddleSubBusiSchema iSchema)
    {
        this.ClassCode = iSchema.getClassCode();
        // The level is read via getLevles, which pairs with setLevels in this class.
        this.Levels = iSchema.getLevles();
        this.ComCode = iSchema.getComCode();
        this.YearMonth = iSchema.getYearMonth();
        this.PolicyCount = iSchema.getPolicyCount();
        this.SumPremium = iSchema.getSumPremium();
        this.ClaimCount = iSchema.getClaimCount();
        this.EndCasePaid = iSchema.getEndCasePaid();
        this.FciPremium = iSchema.getFciPremium();
        this.FcoPremium = iSchema.getFcoPremium();
        this.CenterCode = iSchema.getCenterCode();
        this.BranchCode = iSchema.getBranchCode();
        this.Usenaturecode = iSchema.getUsenaturecode();
        this.ItemCode = iSchema.getItemCode();
        this.Carkindcode = iSchema.getCarkindcode();
        this.RiskCode = iSchema.getRiskCode();
        this.ComLevel = iSchema.getComLevel();    
        this.ShareFlag = iSchema.getShareFlag();    
        this.ShareClassCode = iSchema.getShareClassCode();    
        this.ShareComCode = iSchema.getShareComCode();    
        this.Businessflag = iSchema.getBusinessflag();    
        this.ShareBusinessflag = iSchema.getShareBusinessflag();        
    }

    /**
     * Counts are ints stored exactly as passed, so callers must keep any aggregated count within
     * int range before setting it.
     */
    public int getClaimCount()
    {
        return ClaimCount;
    }
    public void setClaimCount(int claimCount)
    {
        ClaimCount = claimCount;
    }
    public String getClassCode()
    {
        return ClassCode;
    }
    public void setClassCode(String classCode)
    {
        ClassCode = classCode;
    }
    public String getComCode()
    {
        return ComCode;
    }
    public void setComCode(String comCode)
    {
        ComCode = comCode;
    }
   
    public double getEndCasePaid()
    {
        return EndCasePaid;
    }
    public void setEndCasePaid(double endCasePaid)
    {
        EndCasePaid = endCasePaid;
    }
    /**
     * FciPremium and FcoPremium are kept separate from SumPremium, and nothing here derives one
     * from another; any net figure must be computed by the caller.
     */
    public double getFciPremium()
    {
        return FciPremium;
    }
    public void setFciPremium(double fciPremium)
    {
        FciPremium = fciPremium;
    }
    public double getFcoPremium()
    {
        return FcoPremium;
    }
    public void setFcoPremium(double fcoPremium)
    {
        FcoPremium = fcoPremium;
    }    
    public int getPolicyCount()
    {
        return PolicyCount;
    }
    public void setPolicyCount(int policyCount)
    {
        PolicyCount = policyCount;
    }
    public int getLevles()
    {
        return Levels;
    }
    public void setLevels(int Level)
    {
        Levels = Level;
    }
    /**
     * SumPremium is a double, so sums assembled from it carry binary floating-point rounding.
     */
    public double getSumPremium()
    {
        return SumPremium;
    }
    public void setSumPremium(double sumPremium)
    {
        SumPremium = sumPremium;
    }
    public String getYearMonth()
    {
        return YearMonth;
    }
    public void setYearMonth(String yearMonth)
    {
        YearMonth = yearMonth;
    }
    public String getBranchCode()
    {
        return BranchCode;
    }
    public void setBranchCode(String branchCode)
    {
        BranchCode = branchCode;
    }
    public String getCenterCode()
    {
        return CenterCode;
    }
    public void setCenterCode(String centerCode)
    {
        CenterCode = centerCode;
    }
    public String getUsenaturecode()
    {
        return Usenaturecode;
    }
    /**
     * The parameter has the field's name, so this. is required for the assignment to reach the
     * field.
     */
    public void setUsenaturecode(String Usenaturecode)
    {
        this.Usenaturecode = Usenaturecode;
    }
    public String getItemCode()
    {
        return ItemCode;
    }
    public void setItemCode(String itemCode)
    {
    	ItemCode = itemCode;
    }
    
    public String getCarkindcode()
    {
        return Carkindcode;
    }
    public void setCarkindcode(String carkindcode)
    {
    	Carkindcode = carkindcode;
    }
    
    public String getRiskCode()
    {
        return RiskCode;
    }
    public void setRiskCode(String riskCode)
    {
    	RiskCode = riskCode;
    }
    
    public String getComLevel()
    {
        return ComLevel;
    }
    public void setComLevel(String comLevel)
    {
    	ComLevel = comLevel;
    }
    public String getShareFlag()
    {
        return ShareFlag;
    }
    public void setShareFlag(String shareFlag)
    {
    	ShareFlag = shareFlag;
    }
    public String getShareClassCode()
    {
        return ShareClassCode;
    }
    public void setShareClassCode(String shareClassCode)
    {
    	ShareClassCode = shareClassCode;
    }
    public String getShareComCode()
    {
        return ShareComCode;
    }
    public void setShareComCode(String shareComCode)
    {
    	ShareComCode = shareComCode;
    }
    public String getBusinessflag()
    {
        return Businessflag;
    }
    public void setBusinessflag(String businessflag)
    {
    	Businessflag = businessflag;
    }
    public String getShareBusinessflag()
    {
        return ShareBusinessflag;
    }
    /**
     * Stored as given, including null or blank; this class does not check it against any list of
     * flag values.
     */
    public void setShareBusinessflag(String shareBusinessflag)
    {
    	ShareBusinessflag = shareBusinessflag;
    }
}
