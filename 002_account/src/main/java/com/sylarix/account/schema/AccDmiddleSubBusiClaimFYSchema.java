/*
 * A mutable holder for one intermediate-table row that carries a single amount, the double
 * EndCasePaid, and none of the count, premium or adjustment fields of the other intermediate
 * schemas. Apart from that it has the same string codes and int level, the same co-insurance
 * block, and an extra ShareBusinessflag. Callers fill it through the setters or copy another
 * instance with setSchema. Strings default to empty and the two numeric fields to zero.
 */
package com.sylarix.account.schema;

/**
 * <p>ClassName: AccDmiddleSubBusiClaimFYSchema </p>
 * <p>Description: AccDmiddleSubBusiClaimFYSchema发生的中间表字段集合 </p>
 */
public class AccDmiddleSubBusiClaimFYSchema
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

    /**车辆种类*/
    private String Carkindcode = "";

    /**赔款额*/
    private double EndCasePaid = 0.0;

    /**
     * Branch and center codes are stored without checks and start as empty strings.
     */
    private String BranchCode = "";

    private String CenterCode = "";

    //共保模块使用
    private String ItemCode="";    
    /**
     * These co-insurance fields are plain strings that this class never reads or derives; their
     * meaning comes entirely from the callers that set them.
     */
    private String RiskCode="";    
    private String ComLevel="";    //1位代码，分级显示string，例1121121
    private String ShareComCode="";
    private String ShareFlag="";    
    /**
     * The accessors for this field are getShareClassCode and setShareClassCode, unlike the
     * ShearClassCode spelling in AccDmiddleSchema.
     */
    private String ShareClassCode="";         //此处的险种都是五查表的险种
    
    private String Businessflag="";    
    private String ShareBusinessflag="";    //共保险种标记，即分保险种，需要和前端查询条件保持一致

    /**
     * The constructor is empty; every starting value comes from the field initializers.
     */
    public AccDmiddleSubBusiClaimFYSchema()
    {
    }
   
    /**
     * Copies all seventeen fields of iSchema into this object through its getters. Primitives are
     * copied by value and immutable Strings are shared, so the two objects stay independent
     * afterwards. Passing null throws NullPointerException.
     */
    public void setSchema(AccDmiddleSubBusiClaimFYSchema iSchema)
    {
        this.ClassCode = iSchema.getClassCode();
        // The level is read through getLevles, the getter that pairs with setLevels further down.
        this.Levels = iSchema.getLevles();
        this.ComCode = iSchema.getComCode();
        this.YearMonth = iSchema.getYearMonth();
        this.EndCasePaid = iSchema.getEndCasePaid();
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
    /**
     * EndCasePaid is the only amount this row holds. It is a double, and no rounding is applied
     * here.
     */
    public void setEndCasePaid(double endCasePaid)
    {
        EndCasePaid = endCasePaid;
    }
       
    public int getLevles()
    {
        return Levels;
    }
    public void setLevels(int Level)
    {
        Levels = Level;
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
     * The parameter shadows the field, so the assignment needs this. to reach the field.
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
     * Stores the flag as given, null included; setSchema then copies it like any other field.
     */
    public void setShareBusinessflag(String shareBusinessflag)
    {
    	ShareBusinessflag = shareBusinessflag;
    }
}
