/*
 * Holds nine string fields for one record as a serializable value object. Every setter stores the
 * result of Str.rightTrim on its argument, and every getter applies Str.rightTrim again when
 * reading, so a value is trimmed on the way in and on the way out. setSchema takes over a whole
 * record from another instance by reading it field by field through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * changing fields or methods changes that identifier.
 */
public class AccItemChangeSchema
  implements Serializable
{
  /**
   * Each field starts as an empty string rather than null, so a record whose setter was never
   * called reads back as Str.rightTrim of an empty string.
   */
  private String AccBookType = "";

  private String AccBookCode = "";

  private String CenterCode = "";

  private String ItemCode = "";

  private String ChangeYearMonth = "";

  private String ChangeFlag = "";

  private String SegmentCode = "";

  private String SegmentValue = "";


  private String Flag = "";


  /**
   * The parameter has the same name as the field, so the this. prefix is what makes the assignment
   * reach the field.
   */
  public void setAccBookType(String AccBookType)
  {
    this.AccBookType = Str.rightTrim(AccBookType);
  }


  public String getAccBookType()
  {
    return Str.rightTrim(this.AccBookType);
  }


  public void setAccBookCode(String AccBookCode)
  {
    this.AccBookCode = Str.rightTrim(AccBookCode);
  }


  public String getAccBookCode()
  {
    return Str.rightTrim(this.AccBookCode);
  }


  public void setCenterCode(String CenterCode)
  {
    this.CenterCode = Str.rightTrim(CenterCode);
  }


  public String getCenterCode()
  {
    return Str.rightTrim(this.CenterCode);
  }


  public void setItemCode(String ItemCode)
  {
    this.ItemCode = Str.rightTrim(ItemCode);
  }


  public String getItemCode()
  {
    return Str.rightTrim(this.ItemCode);
  }


  public void setChangeYearMonth(String ChangeYearMonth)
  {
    this.ChangeYearMonth = Str.rightTrim(ChangeYearMonth);
  }


  public String getChangeYearMonth()
  {
    return Str.rightTrim(this.ChangeYearMonth);
  }


  public void setChangeFlag(String ChangeFlag)
  {
    this.ChangeFlag = Str.rightTrim(ChangeFlag);
  }


  public String getChangeFlag()
  {
    return Str.rightTrim(this.ChangeFlag);
  }


  public void setSegmentCode(String SegmentCode)
  {
    this.SegmentCode = Str.rightTrim(SegmentCode);
  }


  public String getSegmentCode()
  {
    return Str.rightTrim(this.SegmentCode);
  }


  public void setSegmentValue(String SegmentValue)
  {
    this.SegmentValue = Str.rightTrim(SegmentValue);
  }


  public String getSegmentValue()
  {
    return Str.rightTrim(this.SegmentValue);
  }


  public void setFlag(String Flag)
  {
    this.Flag = Str.rightTrim(Flag);
  }


  public String getFlag()
  {
    return Str.rightTrim(this.Flag);
  }


  /**
   * A null iSchema throws NullPointerException at the first getter call. Java strings are
   * immutable, so after the copy the two instances share no changeable state. A field added to the
   * class needs its own line here, or this instance keeps its old value for it.
   */
  public void setSchema(AccItemChangeSchema iSchema)
  {
    this.AccBookType = iSchema.getAccBookType();
    this.AccBookCode = iSchema.getAccBookCode();
    this.CenterCode = iSchema.getCenterCode();
    this.ItemCode = iSchema.getItemCode();
    this.ChangeYearMonth = iSchema.getChangeYearMonth();
    this.ChangeFlag = iSchema.getChangeFlag();
    this.SegmentCode = iSchema.getSegmentCode();
    this.SegmentValue = iSchema.getSegmentValue();
    this.Flag = iSchema.getFlag();
  }
}
