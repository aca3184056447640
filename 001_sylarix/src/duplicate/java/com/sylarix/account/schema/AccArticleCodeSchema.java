/*
 * Holds one article-code definition record: code, name, end flag, flow direction, valid status,
 * adjustment flag and a general flag, all as strings. Each setter stores its argument after
 * Str.rightTrim, and each getter applies Str.rightTrim again on read. setSchema overwrites all
 * seven fields from another instance by way of that instance's getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Only String fields are kept, so instances serialize without custom handling. No field is
 * validated against any code list.
 */
public class AccArticleCodeSchema implements Serializable
{

    private String    ArticleCode       = "";       //核算项目代码

    private String    ArticleName       = "";       //核算项目名称

    private String    EndFlag           = "";       //终端标志

    private String    FlowDirection     = "";       //流向

    private String    ValidStatus       = "";       //生效状态

    private String    AdjustFlag        = "";       //调账标识

    private String    Flag              = "";       //标志

    /**
     * All seven fields keep their empty-string defaults until a setter or setSchema assigns them.
     */
    public AccArticleCodeSchema()
    {
    }

    /**
    * 设置：核算项目代码
    */
    public void setArticleCode(String ArticleCode)
    {
        // The code is stored after Str.rightTrim only; uniqueness and format are left to the
        // caller and the storage layer.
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
    * 设置：核算项目名称
    */
    public void setArticleName(String ArticleName)
    {
        this.ArticleName = Str.rightTrim(ArticleName);
    }

    /**
    * 获取：核算项目名称
    */
    public String getArticleName()
    {
        return Str.rightTrim(this.ArticleName);
    }
    /**
    * 设置：终端标志
    */
    public void setEndFlag(String EndFlag)
    {
        // Flag-style values such as this one are kept as raw strings; their allowed values are not
        // checked here.
        this.EndFlag = Str.rightTrim(EndFlag);
    }

    /**
    * 获取：终端标志
    */
    public String getEndFlag()
    {
        return Str.rightTrim(this.EndFlag);
    }
    /**
    * 设置：流向
    */
    public void setFlowDirection(String FlowDirection)
    {
        this.FlowDirection = Str.rightTrim(FlowDirection);
    }

    /**
    * 获取：流向
    */
    public String getFlowDirection()
    {
        return Str.rightTrim(this.FlowDirection);
    }
    /**
    * 设置：生效状态
    */
    public void setValidStatus(String ValidStatus)
    {
        this.ValidStatus = Str.rightTrim(ValidStatus);
    }

    /**
    * 获取：生效状态
    */
    public String getValidStatus()
    {
        return Str.rightTrim(this.ValidStatus);
    }
    /**
    * 设置：调账标识
    */
    public void setAdjustFlag(String AdjustFlag)
    {
        this.AdjustFlag = Str.rightTrim(AdjustFlag);
    }

    /**
    * 获取：调账标识
    */
    public String getAdjustFlag()
    {
        return Str.rightTrim(this.AdjustFlag);
    }
    /**
    * 设置：标志
    */
    public void setFlag(String Flag)
    {
        this.Flag = Str.rightTrim(Flag);
    }

    /**
    * 获取：标志
    */
    public String getFlag()
    {
        return Str.rightTrim(this.Flag);
    }

    /**
    * 从另一条记录复制全部字段
    * @param aAccArticleCodeSchema
    */
    public void setSchema(AccArticleCodeSchema aAccArticleCodeSchema)
    {
        // Reads each value through the source's getters and assigns the fields directly. A null
        // argument fails here with NullPointerException before anything is overwritten.
        this.ArticleCode = aAccArticleCodeSchema.getArticleCode();
        this.ArticleName = aAccArticleCodeSchema.getArticleName();
        this.EndFlag = aAccArticleCodeSchema.getEndFlag();
        this.FlowDirection = aAccArticleCodeSchema.getFlowDirection();
        this.ValidStatus = aAccArticleCodeSchema.getValidStatus();
        this.AdjustFlag = aAccArticleCodeSchema.getAdjustFlag();
        // Flag is the last of the seven copies. Any new field must be added to this list to be
        // carried across.
        this.Flag = aAccArticleCodeSchema.getFlag();
    }
}
