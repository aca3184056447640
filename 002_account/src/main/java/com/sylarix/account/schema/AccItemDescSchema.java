/*
 * Holds eleven string fields for one record as a serializable value object. Each setter stores the
 * result of Str.rightTrim on its argument, and each getter applies Str.rightTrim again when
 * reading. setSchema takes over all eleven values from another instance through the getters, so
 * every copied value has gone through the trimming once more.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized identifier is computed from the class shape
 * and changes when the class changes.
 */
public class AccItemDescSchema
  implements Serializable
{
  /**
   * Fields start as empty strings, so an instance built without calling any setter still returns
   * the result of Str.rightTrim on an empty string from every getter.
   */
  private String AccBookType = "";

  private String AccBookCode = "";

  private String CenterCode = "";

  private String ItemCode = "";

  private String ColCode = "";

  private String ColValue = "";

  private String ValidStatus = "";

  private String Flag = "";
  /**
   * RecItemCode is a separate field from ItemCode. Setting one leaves the other unchanged, and
   * setSchema copies the two independently.
   */
  private String RecItemCode = "";

  /**
   * Neither DebitCredit nor RecDebitCredit is checked against a set of allowed values, so any text
   * the caller passes is kept after trimming.
   */
  private String DebitCredit = "";
  private String RecDebitCredit = "";

  public void setAccBookType(String aAccBookType)
  {
    AccBookType = Str.rightTrim(aAccBookType);
  }

  public String getAccBookType()
  {
    return Str.rightTrim(AccBookType);
  }

  public void setAccBookCode(String aAccBookCode)
  {
    AccBookCode = Str.rightTrim(aAccBookCode);
  }

  public String getAccBookCode()
  {
    return Str.rightTrim(AccBookCode);
  }

  public void setCenterCode(String aCenterCode)
  {
    CenterCode = Str.rightTrim(aCenterCode);
  }

  public String getCenterCode()
  {
    return Str.rightTrim(CenterCode);
  }

  public void setItemCode(String aItemCode)
  {
    ItemCode = Str.rightTrim(aItemCode);
  }

  public String getItemCode()
  {
    return Str.rightTrim(ItemCode);
  }

  public void setColCode(String aColCode)
  {
    ColCode = Str.rightTrim(aColCode);
  }

  public String getColCode()
  {
    return Str.rightTrim(ColCode);
  }

  public void setColValue(String aColValue)
  {
    ColValue = Str.rightTrim(aColValue);
  }

  public String getColValue()
  {
    return Str.rightTrim(ColValue);
  }

  public void setValidStatus(String aValidStatus)
  {
    ValidStatus = Str.rightTrim(aValidStatus);
  }

  public String getValidStatus()
  {
    return Str.rightTrim(ValidStatus);
  }

  public void setFlag(String aFlag)
  {
    Flag = Str.rightTrim(aFlag);
  }

  public String getFlag()
  {
    return Str.rightTrim(Flag);
  }

  /**
   * The three accessor pairs declared after the original eight fields follow the same rule as the
   * others: trim on store, trim again on read.
   */
  public void setRecItemCode(String aRecItemCode)
  {
    RecItemCode = Str.rightTrim(aRecItemCode);
  }

  public String getRecItemCode()
  {
    return Str.rightTrim(RecItemCode);
  }

  public void setDebitCredit(String aDebitCredit)
  {
    DebitCredit = Str.rightTrim(aDebitCredit);
  }

  public String getDebitCredit()
  {
    return Str.rightTrim(DebitCredit);
  }

  public void setRecDebitCredit(String aRecDebitCredit)
  {
    RecDebitCredit = Str.rightTrim(aRecDebitCredit);
  }

  public String getRecDebitCredit()
  {
    return Str.rightTrim(RecDebitCredit);
  }

  /**
   * A null argument throws NullPointerException at the first getter. Each line writes a different
   * field, so the order of the lines does not matter. A new field must be added here, or it keeps
   * this instance's earlier value.
   */
  public void setSchema(AccItemDescSchema aAccItemDescSchema)
  {
    AccBookType = aAccItemDescSchema.getAccBookType();
    AccBookCode = aAccItemDescSchema.getAccBookCode();
    CenterCode = aAccItemDescSchema.getCenterCode();
    ItemCode = aAccItemDescSchema.getItemCode();
    ColCode = aAccItemDescSchema.getColCode();
    ColValue = aAccItemDescSchema.getColValue();
    ValidStatus = aAccItemDescSchema.getValidStatus();
    Flag = aAccItemDescSchema.getFlag();
    RecItemCode = aAccItemDescSchema.getRecItemCode();
    DebitCredit = aAccItemDescSchema.getDebitCredit();
    RecDebitCredit = aAccItemDescSchema.getRecDebitCredit();
  }
}
