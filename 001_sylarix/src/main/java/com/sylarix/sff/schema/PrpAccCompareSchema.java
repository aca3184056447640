/*
 * Holds one mapping row of three strings: a code type, a business code and an accounting subject
 * code. Every setter and getter passes its value through Str.rightTrim, and setSchema copies all
 * three fields from another instance.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

//程序名称：PrpAccCompareSchema.java
//程序功能：Schema文件
public class PrpAccCompareSchema implements Serializable {
    // @Fields
    private String CodeType;	// 代码类型CD003 什么类型 按业务/险种 
    private String BusinessCode;	// 参考业务代码 CD002  业务大类|险类细类|细投保险种代码|险种细代号|分类代码
    private String AccCode;	// 系统会计科目代码

    /**
     * Starts every field as an empty string, so getters on a new instance work on "" rather than
     * null.
     */
    public PrpAccCompareSchema() {
        CodeType = "";
        BusinessCode = "";
        AccCode = "";
    }

    public void setCodeType(String CodeType) {
        this.CodeType = Str.rightTrim(CodeType);
    }

    public String getCodeType() {
        return Str.rightTrim(CodeType);
    }

    public void setBusinessCode(String BusinessCode) {
        this.BusinessCode = Str.rightTrim(BusinessCode);
    }

    public String getBusinessCode() {
        return Str.rightTrim(BusinessCode);
    }

    public void setAccCode(String AccCode) {
        this.AccCode = Str.rightTrim(AccCode);
    }

    public String getAccCode() {
        return Str.rightTrim(AccCode);
    }

    /**
     * Reads through the source's getters, so values pass through Str.rightTrim again. A null
     * source throws NullPointerException before any field changes.
     */
    public void setSchema(PrpAccCompareSchema iSchema) {
        this.CodeType = iSchema.getCodeType();
        this.BusinessCode = iSchema.getBusinessCode();
        this.AccCode = iSchema.getAccCode();
    }
}
