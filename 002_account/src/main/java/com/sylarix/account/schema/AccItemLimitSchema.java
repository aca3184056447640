/*
 * Holds five string fields as a serializable value object with a fixed serialVersionUID. Unlike
 * the other schemas alongside it, it does no trimming: values are stored and returned exactly as
 * given. The one exception is the start and end dates, where a null is replaced by an empty
 * string.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

public class AccItemLimitSchema
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String CenterCode = "";

  private String LimitItemCode = "";

  private String StartDate = "";
  private String EndDate = "";

  private String Flag = "";


  /**
   * CenterCode, LimitItemCode and Flag accept null and hand it back unchanged, so callers of their
   * getters must handle null even though the fields start as empty strings.
   */
  public void setCenterCode(String cCenterCode)
  {
    this.CenterCode = cCenterCode;
  }
  public String getCenterCode() {
    return this.CenterCode;
  }
  public void setLimitItemCode(String cLimitItemCode) {
    this.LimitItemCode = cLimitItemCode;
  }
  public String getLimitItemCode() {
    return this.LimitItemCode;
  }
  /**
   * Replaces null with an empty string, so getStartDate never returns null. Any other value,
   * including surrounding spaces, is kept as passed.
   */
  public void setStartDate(String cStartDate) {
    if (null == cStartDate)
      this.StartDate = "";
    else
      this.StartDate = cStartDate;
  }
  public String getStartDate() {
    return this.StartDate;
  }
  public void setEndDate(String cEndDate) {
    if (null == cEndDate)
      this.EndDate = "";
    else
      this.EndDate = cEndDate;
  }
  public String getEndDate() {
    return this.EndDate;
  }
  public void setFlag(String cFlag) {
    this.Flag = cFlag;
  }
  public String getFlag() {
    return this.Flag;
  }
  /**
   * Copies the five references directly without any conversion, so a null in the source's
   * CenterCode, LimitItemCode or Flag is carried over. A null argument throws
   * NullPointerException.
   */
  public void setSchema(AccItemLimitSchema cAccItemLimitSchema) {
    this.CenterCode = cAccItemLimitSchema.getCenterCode();
    this.LimitItemCode = cAccItemLimitSchema.getLimitItemCode();
    this.StartDate = cAccItemLimitSchema.getStartDate();
    this.EndDate = cAccItemLimitSchema.getEndDate();
    this.Flag = cAccItemLimitSchema.getFlag();
  }
}
