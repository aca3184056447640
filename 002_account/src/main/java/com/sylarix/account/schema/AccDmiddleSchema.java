/*
 * A mutable holder for one intermediate-table row: string code fields, an int level, int counts
 * and double amounts, plus a group of string fields for the co-insurance module. It has no logic
 * of its own. Callers either fill it field by field through the setters or copy another row's
 * state with setSchema. Every String field starts as an empty string and every numeric field at
 * zero, so each getter on an untouched row returns "" or 0 rather than null.
 */
package com.sylarix.account.schema;

/**
 * <p>ClassName: AccDmiddleSchema </p>
 * <p>Description: AccDmiddleSchema发生的中间表字段集合 </p>
 */
public class AccDmiddleSchema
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
     * Branch and center codes are plain strings with no checks; their setters store whatever is
     * passed, null included, and setSchema carries them over.
     */
    private String BranchCode = "";

    private String CenterCode = "";

    //共保模块使用
    private String ItemCode="";    
    /**
     * From here on the fields belong to the co-insurance block. This class never reads or derives
     * them, so they hold only what a caller sets or what setSchema copies in.
     */
    private String RiskCode="";    
    private String ComLevel="";    //1位代码，分级显示string，例1121121
    private String ShareComCode="";
    private String ShareFlag="";    
    /**
     * In this class the field and its accessors are spelled ShearClassCode, while
     * AccDmiddleSubBusiSchema uses ShareClassCode, so code that moves values between the two
     * classes must call each class's accessor by its own name.
     */
    private String ShearClassCode="";   
    
    private String Businessflag="";
    
    /**
     * The constructor does nothing; the field initializers supply every starting value.
     */
    public AccDmiddleSchema()
    {    	
    }  
   
    /**
     * Copies all of the row's fields from iSchema into this object through the source's getters.
     * Primitives are copied by value and Strings are shared, which is harmless because String is
     * immutable, so later setter calls on either object leave the other unchanged. A null iSchema
     * throws NullPointerException on the first getter call.
     */
    public void setSchema(AccDmiddleSchema iSchema)
    {
        this.ClassCode = iSchema.getClassCode();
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
        this.ShearClassCode = iSchema.getShearClassCode();    
        this.ShareComCode = iSchema.getShareComCode();    
        this.Businessflag = iSchema.getBusinessflag();        
    }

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
    /**
     * The getter is spelled getLevles and pairs with setLevels; setSchema reads the level through
     * this exact name, so renaming it means changing setSchema as well.
     */
    public int getLevles()
    {
        return Levels;
    }
    /**
     * Stores the level as given with no range check, so a row whose level is never set keeps zero.
     */
    public void setLevels(int Level)
    {
        Levels = Level;
    }
    /**
     * Premium is held as a double, so totals built from it carry binary floating-point rounding.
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
     * The parameter has the same name as the field, which is why this setter needs this. while the
     * others assign directly.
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
    public String getShearClassCode()
    {
        return ShearClassCode;
    }
    public void setShearClassCode(String shearClassCode)
    {
    	ShearClassCode = shearClassCode;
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
}
