package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Allocation-rate row. The two rates are percentages in 0 to 100, held as double; the range is not
 * enforced by the setters.
 */
public class AccdepConsumeRateSubSchema implements Serializable {
    /** 年月 */
    private String YearMonth;
    /** 机构代码 */
    private String CenterCode;
    /** 团队填讯代码 */
    private String BranchCode;
    /** 分摊类型  01险种制定比例  02费用类别制定比例 */
    private String DepArticleCode;
    /** 分摊类型名称 */
    private String DepArticleName;
    /** 当月业务系统分摊比例0-100 */
    private double OfficeDmsRate;
    /** 车险使用比例0-100 */
    private double VehicleUseRate;
    /** 是否调整过 */
    private String FLAG;
    /** 投保险种或费用类型 */
    private String ClassCode;
    /** 分摊号码  00表示公共费用 */
    private String ArticleCode;


    /**
     * Rates default to 0, so an unset row allocates nothing rather than everything.
     */
    public AccdepConsumeRateSubSchema() {
         YearMonth = "";
        CenterCode = "";
        BranchCode = "";
        DepArticleCode = "";
        DepArticleName = "";
        OfficeDmsRate = 0;
        VehicleUseRate = 0;
        FLAG = "";
        ClassCode = "";
        ArticleCode = "";
    }



    /**设置 年 月 <br>
     *  年 月*/
    public void setYearMonth(String YearMonth)
    {
        this.YearMonth = Str.rightTrim(YearMonth);
    }
    /** 获取 年 月 <br>
     *  年 月*/
    public String getYearMonth()
    {
        return Str.rightTrim(YearMonth);
    }

    /**设置 机 构 代 码 <br>
     *  机 构 代 码*/
    public void setCenterCode(String CenterCode)
    {
        this.CenterCode = Str.rightTrim(CenterCode);
    }
    /** 获取 机 构 代 码 <br>
     *  机 构 代 码*/
    public String getCenterCode()
    {
        return Str.rightTrim(CenterCode);
    }

    /**设置 团 队 填 讯 代 码 <br>
     *  团 队 填 讯 代 码*/
    public void setBranchCode(String BranchCode)
    {
        this.BranchCode = Str.rightTrim(BranchCode);
    }
    /** 获取 团 队 填 讯 代 码 <br>
     *  团 队 填 讯 代 码*/
    public String getBranchCode()
    {
        return Str.rightTrim(BranchCode);
    }

    /**设置 分 摊 类 型 <br>
     *  01险种制定比例  02费用类别制定比例*/
    public void setDepArticleCode(String DepArticleCode)
    {
        this.DepArticleCode = Str.rightTrim(DepArticleCode);
    }
    /** 获取 分 摊 类 型 <br>
     *  01险种制定比例  02费用类别制定比例*/
    public String getDepArticleCode()
    {
        return Str.rightTrim(DepArticleCode);
    }

    /**设置 分 摊 类 型 名 称 <br>
     *  分 摊 类 型 名 称*/
    public void setDepArticleName(String DepArticleName)
    {
        this.DepArticleName = Str.rightTrim(DepArticleName);
    }
    /** 获取 分 摊 类 型 名 称 <br>
     *  分 摊 类 型 名 称*/
    public String getDepArticleName()
    {
        return Str.rightTrim(DepArticleName);
    }

    /**设置 是 否 调 整 过 <br>
     *  是 否 调 整 过*/
    public void setFLAG(String FLAG)
    {
        this.FLAG = Str.rightTrim(FLAG);
    }
    /** 获取 是 否 调 整 过 <br>
     *  是 否 调 整 过*/
    public String getFLAG()
    {
        return Str.rightTrim(FLAG);
    }

    /** 投 保 险 种 或 费 用 类 型 */
    public String getClassCode() {
        return ClassCode;
    }
    public void setClassCode(String classCode) {
        ClassCode = classCode;
    }

    /** 分 摊 号 码 */
    public String getArticleCode() {
        return ArticleCode;
    }
    public void setArticleCode(String articleCode) {
        ArticleCode = articleCode;
    }

    /** 车 险 使 用 比 例 */
    public double getVehicleUseRate() {
        return VehicleUseRate;
    }
    /**
     * Accepts any double, including negatives or values above 100.
     */
    public void setVehicleUseRate(double vehicleUseRate) {
        VehicleUseRate = vehicleUseRate;
    }
    public double getOfficeDmsRate() {
        return OfficeDmsRate;
    }
    public void setOfficeDmsRate(double officeDmsRate) {
        OfficeDmsRate = officeDmsRate;
    }

    /**
     * Copies every field; the text fields come back trimmed through the getters, while ClassCode
     * and ArticleCode are copied untrimmed.
     */
    public void setSchema(AccdepConsumeRateSubSchema iSchema)
    {
        this.YearMonth =iSchema.getYearMonth();
        this.CenterCode =iSchema.getCenterCode();
        this.BranchCode =iSchema.getBranchCode();
        this.DepArticleCode =iSchema.getDepArticleCode();
        this.DepArticleName =iSchema.getDepArticleName();
        this.OfficeDmsRate =iSchema.getOfficeDmsRate();
        this.VehicleUseRate =iSchema.getVehicleUseRate();
        this.FLAG =iSchema.getFLAG();
        this.ClassCode =iSchema.getClassCode();
        this.ArticleCode =iSchema.getArticleCode();
    }


    /**
     * Builds a sub-row from a consume record. The rates are reset to 0, and ClassCode and
     * ArticleCode are reset to empty, because the source supplies none; the caller must fill them
     * in afterwards.
     */
    public void setSchema(AccDepConsumeSchema accDepConsumeSchema)
    {
        this.YearMonth =accDepConsumeSchema.getYearMonth();
        this.CenterCode =accDepConsumeSchema.getCenterCode();
        this.BranchCode =accDepConsumeSchema.getBranchCode();
        this.DepArticleCode =accDepConsumeSchema.getDepArticleCode();
        this.DepArticleName =accDepConsumeSchema.getDepArticleName();
        this.OfficeDmsRate = 0;
        this.VehicleUseRate =0;
        this.FLAG =accDepConsumeSchema.getFLAG();
        this.ClassCode ="";
        this.ArticleCode = "";
    }

}
