/*
 * Holds ten string fields for one record as a serializable value object. Each setter stores the
 * result of Str.rightTrim on its argument, and each getter applies Str.rightTrim again when
 * reading. setSchema takes over all ten values from another instance through the getters, so the
 * copied values are trimmed once more on the way.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized identifier is computed from the class shape.
 */
public class AccItemMultiSchema
  implements Serializable
{
  /**
   * Each field starts as an empty string, so an instance with no setter calls returns
   * Str.rightTrim of an empty string from every getter.
   */
  private String AccBookType = "";

  private String AccBookCode = "";

  private String CenterCode = "";

  private String ItemCode = "";

  private String ColCode = "";

  private String ColValue = "";

  /**
   * Neither PayWay nor DebitCredit is checked against a set of allowed values, so any text the
   * caller passes is stored after trimming.
   */
  private String PayWay = "";

  private String DebitCredit = "";

  private String ValidStatus = "";

  private String Flag = "";


  /**
   * The parameter has the same name as the field, so the this. prefix is what makes the assignment
   * reach the field. Without it the setter would only reassign its own parameter.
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


  public void setColCode(String ColCode)
  {
    this.ColCode = Str.rightTrim(ColCode);
  }


  public String getColCode()
  {
    return Str.rightTrim(this.ColCode);
  }


  public void setColValue(String ColValue)
  {
    this.ColValue = Str.rightTrim(ColValue);
  }


  public String getColValue()
  {
    return Str.rightTrim(this.ColValue);
  }


  public void setPayWay(String PayWay)
  {
    this.PayWay = Str.rightTrim(PayWay);
  }


  public String getPayWay()
  {
    return Str.rightTrim(this.PayWay);
  }


  public void setDebitCredit(String DebitCredit)
  {
    this.DebitCredit = Str.rightTrim(DebitCredit);
  }


  public String getDebitCredit()
  {
    return Str.rightTrim(this.DebitCredit);
  }


  public void setValidStatus(String ValidStatus)
  {
    this.ValidStatus = Str.rightTrim(ValidStatus);
  }


  public String getValidStatus()
  {
    return Str.rightTrim(this.ValidStatus);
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
   * A null iSchema throws NullPointerException at the first getter call. Strings are immutable, so
   * the two instances share nothing changeable afterwards. A new field needs its own line here, or
   * this instance keeps its earlier value for it.
   */
  public void setSchema(AccItemMultiSchema iSchema)
  {
    this.AccBookType = iSchema.getAccBookType();
    this.AccBookCode = iSchema.getAccBookCode();
    this.CenterCode = iSchema.getCenterCode();
    this.ItemCode = iSchema.getItemCode();
    this.ColCode = iSchema.getColCode();
    this.ColValue = iSchema.getColValue();
    this.PayWay = iSchema.getPayWay();
    this.DebitCredit = iSchema.getDebitCredit();
    this.ValidStatus = iSchema.getValidStatus();
    this.Flag = iSchema.getFlag();
  }
}
