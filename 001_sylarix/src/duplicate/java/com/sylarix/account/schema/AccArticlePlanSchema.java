/*
 * Holds one planned amount for an article code under a centre, branch, account book, item and
 * direction, valid between a begin date and an end date. Ten of the 12 string fields pass through
 * Str.rightTrim on set and again on get. The two date setters instead reformat their argument with
 * ChgDate.toFormat and keep only the first 10 characters of the trimmed result. setSchema copies
 * all fields from another instance through its getters, and the dates are not reformatted on that
 * path.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * All state is String fields, so the object serializes directly. The amount and the dates are kept
 * as text and are not converted to numeric or date types here.
 */
public class AccArticlePlanSchema implements Serializable
{

    private String    CenterCode        = "";       //中心机构代码

    private String    BranchCode        = "";       //分支机构代码

    private String    AccBookType       = "";       //账簿类型

    private String    AccBookCode       = "";       //账簿编码

    private String    ItemCode          = "";       //科目代码

    private String    DirectionIdx      = "";       //科目方向

    private String    ArticleCode       = "";       //核算项目代码

    private String    BeginDate         = "";       //开始日期

    private String    EndDate           = "";       //结束日期

    private String    Amount            = "";       //金额

    private String    Remark            = "";       //备注

    private String    Flag              = "";       //增加标志

    /**
     * Leaves all 12 fields at empty strings until setters or setSchema fill them.
     */
    public AccArticlePlanSchema()
    {
    }

    /**
    * 设置：中心机构代码
    */
    public void setCenterCode(String CenterCode)
    {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    /**
    * 获取：中心机构代码
    */
    public String getCenterCode()
    {
        return Str.rightTrim(this.CenterCode);
    }
    /**
    * 设置：分支机构代码
    */
    public void setBranchCode(String BranchCode)
    {
        this.BranchCode = Str.rightTrim(BranchCode);
    }

    /**
    * 获取：分支机构代码
    */
    public String getBranchCode()
    {
        return Str.rightTrim(this.BranchCode);
    }
    /**
    * 设置：账簿类型
    */
    public void setAccBookType(String AccBookType)
    {
        this.AccBookType = Str.rightTrim(AccBookType);
    }

    /**
    * 获取：账簿类型
    */
    public String getAccBookType()
    {
        return Str.rightTrim(this.AccBookType);
    }
    /**
    * 设置：账簿编码
    */
    public void setAccBookCode(String AccBookCode)
    {
        this.AccBookCode = Str.rightTrim(AccBookCode);
    }

    /**
    * 获取：账簿编码
    */
    public String getAccBookCode()
    {
        return Str.rightTrim(this.AccBookCode);
    }
    /**
    * 设置：科目代码
    */
    public void setItemCode(String ItemCode)
    {
        this.ItemCode = Str.rightTrim(ItemCode);
    }

    /**
    * 获取：科目代码
    */
    public String getItemCode()
    {
        return Str.rightTrim(this.ItemCode);
    }
    /**
    * 设置：科目方向
    */
    public void setDirectionIdx(String DirectionIdx)
    {
        this.DirectionIdx = Str.rightTrim(DirectionIdx);
    }

    /**
    * 获取：科目方向
    */
    public String getDirectionIdx()
    {
        return Str.rightTrim(this.DirectionIdx);
    }
    /**
    * 设置：核算项目代码
    */
    public void setArticleCode(String ArticleCode)
    {
        this.ArticleCode = Str.rightTrim(ArticleCode);
    }

    /**
    * 获取：核算项目代码
    */
    public String getArticleCode()
    {
        return Str.rightTrim(this.ArticleCode);
    }
    /**
    * 设置：开始日期
    */
    public void setBeginDate(String BeginDate)
    {
        // A new ChgDate is created on each call. The raw argument is converted by toFormat, and
        // the rest of the method works only on that converted value.
        ChgDate chgdate = new ChgDate();
        BeginDate = chgdate.toFormat(BeginDate);
        // A null or empty result from toFormat clears the date to "", so an unusable or missing
        // input leaves the field empty instead of throwing.
        if (BeginDate == null || BeginDate.length() == 0)
        {
            this.BeginDate = "";
        }
        else
        {
            // Whitespace is trimmed before cutting. A 19-character date-time keeps only its first
            // 10 characters. A non-empty result shorter than 10 characters after trimming makes
            // substring throw StringIndexOutOfBoundsException.
            this.BeginDate = BeginDate.trim().substring(0, 10);
        }
    }

    /**
    * 获取：开始日期
    */
    public String getBeginDate()
    {
        // The getter only applies Str.rightTrim and does not reformat. A date loaded through
        // setSchema is therefore kept exactly as the source's getter returned it.
        return Str.rightTrim(this.BeginDate);
    }
    /**
    * 设置：结束日期
    */
    public void setEndDate(String EndDate)
    {
        // Same conversion as the begin date: ChgDate.toFormat runs first, then the result is
        // trimmed and truncated. No check is made that the end date falls on or after the begin
        // date.
        ChgDate chgdate = new ChgDate();
        EndDate = chgdate.toFormat(EndDate);
        if (EndDate == null || EndDate.length() == 0)
        {
            this.EndDate = "";
        }
        else
        {
            // Keeps the first 10 characters of the trimmed formatted value; a shorter non-empty
            // value throws StringIndexOutOfBoundsException here as well.
            this.EndDate = EndDate.trim().substring(0, 10);
        }
    }

    /**
    * 获取：结束日期
    */
    public String getEndDate()
    {
        return Str.rightTrim(this.EndDate);
    }
    /**
    * 设置：金额
    */
    public void setAmount(String Amount)
    {
        // The amount is stored as trimmed text and is not parsed, so a non-numeric string is
        // accepted here.
        this.Amount = Str.rightTrim(Amount);
    }

    /**
    * 获取：金额
    */
    public String getAmount()
    {
        return Str.rightTrim(this.Amount);
    }
    /**
    * 设置：备注
    */
    public void setRemark(String Remark)
    {
        this.Remark = Str.rightTrim(Remark);
    }

    /**
    * 获取：备注
    */
    public String getRemark()
    {
        return Str.rightTrim(this.Remark);
    }
    /**
    * 设置：增加标志
    */
    public void setFlag(String Flag)
    {
        // The flag is stored verbatim after Str.rightTrim; its permitted values are not enforced
        // in this class.
        this.Flag = Str.rightTrim(Flag);
    }

    /**
    * 获取：增加标志
    */
    public String getFlag()
    {
        return Str.rightTrim(this.Flag);
    }

    /**
    * 从另一条记录复制全部字段
    * @param aAccArticlePlanSchema
    */
    public void setSchema(AccArticlePlanSchema aAccArticlePlanSchema)
    {
        // Each value is read through the source's getters and assigned straight to the field,
        // skipping the setters. A null argument throws NullPointerException on this line before
        // any field changes.
        this.CenterCode = aAccArticlePlanSchema.getCenterCode();
        this.BranchCode = aAccArticlePlanSchema.getBranchCode();
        this.AccBookType = aAccArticlePlanSchema.getAccBookType();
        this.AccBookCode = aAccArticlePlanSchema.getAccBookCode();
        this.ItemCode = aAccArticlePlanSchema.getItemCode();
        this.DirectionIdx = aAccArticlePlanSchema.getDirectionIdx();
        this.ArticleCode = aAccArticlePlanSchema.getArticleCode();
        // The dates are copied directly from the source getters without going through ChgDate. The
        // copy therefore keeps the source's stored form even if it was never cut to 10 characters.
        this.BeginDate = aAccArticlePlanSchema.getBeginDate();
        this.EndDate = aAccArticlePlanSchema.getEndDate();
        this.Amount = aAccArticlePlanSchema.getAmount();
        this.Remark = aAccArticlePlanSchema.getRemark();
        // Flag is the last of the 12 copies. A newly added field must be copied here too, or it
        // will keep its previous value.
        this.Flag = aAccArticlePlanSchema.getFlag();
    }
}
