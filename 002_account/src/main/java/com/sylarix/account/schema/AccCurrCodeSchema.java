/*
 * Holds a five-field code record as strings, passing each value through Str.rightTrim both when it
 * is set and when it is read. setSchema pulls every field from another instance through that
 * instance's getters; there is no shared state and no required order of calls.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccCurrCodeSchema implements Serializable{
    private static final long serialVersionUID = 1L;
	//@Field 具体类别
    private String CodeType;
    //@Field 编码
    private String CodeCode;
    //@Field 编码名称
    private String CodeName;
    //@Field 编码标识
    private String CodeFlag;
    //@Field 备注
    private String Remark;

  //@Constructor
  public AccCurrCodeSchema() {
    // Fields start empty rather than null, so getters and setSchema work on a fresh instance
    // before any setter is called.
    CodeType = "";
    CodeCode = "";
    CodeName = "";
    CodeFlag = "";
    Remark = "";
  }

  //@Method
  public void setCodeType(String aCodeType) {
    CodeType = Str.rightTrim(aCodeType);
  }

  public String getCodeType() {
    return Str.rightTrim(CodeType);
  }

  //@Method
  public void setCodeCode(String aCodeCode) {
    CodeCode = Str.rightTrim(aCodeCode);
  }

  public String getCodeCode() {
    return Str.rightTrim(CodeCode);
  }

  //@Method
  public void setCodeName(String aCodeName) {
    CodeName = Str.rightTrim(aCodeName);
  }

  public String getCodeName() {
    return Str.rightTrim(CodeName);
  }

  //@Method
  public void setCodeFlag(String aCodeFlag) {
    CodeFlag = Str.rightTrim(aCodeFlag);
  }

  public String getCodeFlag() {
    return Str.rightTrim(CodeFlag);
  }

  //@Method
  public void setRemark(String aRemark) {
    Remark = Str.rightTrim(aRemark);
  }

  public String getRemark() {
    return Str.rightTrim(Remark);
  }

  /**
   * 使用另外一个 AccCurrCodeSchema 对象给 Schema 赋值
   * @param: aAccCurrCodeSchema AccCurrCodeSchema
   **/
  public void setSchema(AccCurrCodeSchema aAccCurrCodeSchema) {
    // Values come through the source's getters, so they arrive already right-trimmed; a null
    // source throws NullPointerException before any field here changes.
    CodeType = aAccCurrCodeSchema.getCodeType();
    CodeCode = aAccCurrCodeSchema.getCodeCode();
    CodeName = aAccCurrCodeSchema.getCodeName();
    CodeFlag = aAccCurrCodeSchema.getCodeFlag();
    Remark = aAccCurrCodeSchema.getRemark();
  }

}
