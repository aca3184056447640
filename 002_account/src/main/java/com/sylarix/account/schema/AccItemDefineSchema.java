/*
 * Holds fifteen string fields for one record as a serializable value object. Thirteen of them go
 * through Str.rightTrim on every set and get. StartDate and EndDate are handled differently: their
 * setters pass the input through ChgDate.toFormat, trim both ends and keep the first ten
 * characters, and they store an empty string when the formatted value is null or empty. setSchema
 * copies another instance through its getters, so the dates it copies are not passed through
 * ChgDate again.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccItemDefineSchema
  implements Serializable
{
  /**
   * Each field starts as an empty string rather than null, so an unset field reads back the same
   * way as one explicitly set to empty.
   */
  private String AccBookType = "";

  private String AccBookCode = "";

  private String CenterCode = "";

  private String ItemCode = "";

  private String ItemName = "";

  private String EndFlag = "";

  private String RelateSegmentCol = "";

  private String PrintSegmentCol = "";

  private String ValidStatus = "";

  private String ItemAttribute = "";

  private String BalanceDirection = "";

  /**
   * RelateOriginLen is kept as a string, and nothing in this class parses it or checks it as a
   * number.
   */
  private String RelateOriginLen = "";

  private String Flag = "";

  /**
   * After setStartDate or setEndDate runs, these two fields hold either an empty string or exactly
   * ten characters cut from the formatted input.
   */
  private String StartDate = "";
  private String EndDate = "";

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

  public void setItemName(String aItemName)
  {
    ItemName = Str.rightTrim(aItemName);
  }

  public String getItemName()
  {
    return Str.rightTrim(ItemName);
  }

  public void setEndFlag(String aEndFlag)
  {
    EndFlag = Str.rightTrim(aEndFlag);
  }

  public String getEndFlag()
  {
    return Str.rightTrim(EndFlag);
  }

  public void setRelateSegmentCol(String aRelateSegmentCol)
  {
    RelateSegmentCol = Str.rightTrim(aRelateSegmentCol);
  }

  public String getRelateSegmentCol()
  {
    return Str.rightTrim(RelateSegmentCol);
  }

  public void setPrintSegmentCol(String aPrintSegmentCol)
  {
    PrintSegmentCol = Str.rightTrim(aPrintSegmentCol);
  }

  public String getPrintSegmentCol()
  {
    return Str.rightTrim(PrintSegmentCol);
  }

  public void setValidStatus(String aValidStatus)
  {
    ValidStatus = Str.rightTrim(aValidStatus);
  }

  public String getValidStatus()
  {
    return Str.rightTrim(ValidStatus);
  }

  public void setItemAttribute(String aItemAttribute)
  {
    ItemAttribute = Str.rightTrim(aItemAttribute);
  }

  public String getItemAttribute()
  {
    return Str.rightTrim(ItemAttribute);
  }

  public void setBalanceDirection(String aBalanceDirection)
  {
    BalanceDirection = Str.rightTrim(aBalanceDirection);
  }

  public String getBalanceDirection()
  {
    return Str.rightTrim(BalanceDirection);
  }

  public void setRelateOriginLen(String aRelateOriginLen)
  {
    RelateOriginLen = Str.rightTrim(aRelateOriginLen);
  }

  public String getRelateOriginLen()
  {
    return Str.rightTrim(RelateOriginLen);
  }

  public void setFlag(String aFlag)
  {
    Flag = Str.rightTrim(aFlag);
  }

  public String getFlag()
  {
    return Str.rightTrim(Flag);
  }

  public void setStartDate(String aStartDate)
  {
    // A new ChgDate is created on every call. The result of toFormat decides which branch runs,
    // not the raw argument.
    ChgDate chgDate = new ChgDate();
    aStartDate = chgDate.toFormat(aStartDate);
    // Both a null result and a zero-length result store an empty string, so the getter then
    // returns the same value as for a date that was never set.
    if (aStartDate != null && aStartDate.length() != 0)
    {
      // trim runs after the length check, so the formatted value must still have at least ten
      // characters once trimmed, or substring throws StringIndexOutOfBoundsException. For example,
      // a trimmed value of nineteen characters keeps characters 0 to 9 and drops the other nine.
      aStartDate = aStartDate.trim();
      StartDate = aStartDate.substring(0, 10);
    } else
    {
      StartDate = "";
    }
  }

  /**
   * Applies Str.rightTrim even though the setter already used trim, so the date string is trimmed
   * twice.
   */
  public String getStartDate()
  {
    return Str.rightTrim(StartDate);
  }

  public void setEndDate(String aEndDate)
  {
    // Follows the same steps as setStartDate: format, check for null or empty, trim, then keep ten
    // characters. The same minimum of ten characters after trimming applies here.
    ChgDate chgDate = new ChgDate();
    aEndDate = chgDate.toFormat(aEndDate);
    if (aEndDate != null && aEndDate.length() != 0)
    {
      aEndDate = aEndDate.trim();
      EndDate = aEndDate.substring(0, 10);
    } else
    {
      EndDate = "";
    }
  }

  /**
   * Reads back the ten-character value or the empty string that setEndDate left in the field.
   */
  public String getEndDate()
  {
    return Str.rightTrim(EndDate);
  }

  /**
   * Takes each value through the source's getter, including both dates. A null argument throws
   * NullPointerException at the first getter call. Because the strings are immutable, the two
   * instances share nothing changeable afterwards.
   */
  public void setSchema(AccItemDefineSchema aAccItemDefineSchema)
  {
    AccBookType = aAccItemDefineSchema.getAccBookType();
    AccBookCode = aAccItemDefineSchema.getAccBookCode();
    CenterCode = aAccItemDefineSchema.getCenterCode();
    ItemCode = aAccItemDefineSchema.getItemCode();
    ItemName = aAccItemDefineSchema.getItemName();
    EndFlag = aAccItemDefineSchema.getEndFlag();
    RelateSegmentCol = aAccItemDefineSchema.getRelateSegmentCol();
    PrintSegmentCol = aAccItemDefineSchema.getPrintSegmentCol();
    ValidStatus = aAccItemDefineSchema.getValidStatus();
    ItemAttribute = aAccItemDefineSchema.getItemAttribute();
    BalanceDirection = aAccItemDefineSchema.getBalanceDirection();
    RelateOriginLen = aAccItemDefineSchema.getRelateOriginLen();
    Flag = aAccItemDefineSchema.getFlag();
    StartDate = aAccItemDefineSchema.getStartDate();
    EndDate = aAccItemDefineSchema.getEndDate();
  }
}
