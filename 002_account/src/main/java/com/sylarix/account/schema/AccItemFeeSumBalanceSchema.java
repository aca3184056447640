/*
 * Holds fifteen string fields for one summary row as a serializable value object: year and month,
 * centre, branch, item, item kind, class, car sort, six balance slots, a flag and an account book
 * code. Every setter stores the result of Str.rightTrim on its argument, and every getter applies
 * Str.rightTrim again when reading. Nothing in the class links the six BalanceDest slots to each
 * other or to the other columns. setSchema takes over all fifteen values from another instance
 * through the getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so serialized instances carry an identifier computed from the
 * class shape.
 */
public class AccItemFeeSumBalanceSchema
  implements Serializable
{
  /**
   * Each field starts as an empty string rather than null, so a row that has not been filled in
   * yet reads back as Str.rightTrim of an empty string.
   */
  private String YearMonth = "";

  private String CenterCode = "";

  private String BranchCode = "";

  private String ItemCode = "";

  private String ItemKind = "";

  private String ClassCode = "";

  private String CarSort = "";

  /**
   * BalanceDest1 to BalanceDest6 are six separate fields with their own accessors. There is no
   * indexed getter or setter, so code that picks a slot by number has to branch over the six
   * method pairs.
   */
  private String BalanceDest1 = "";

  private String BalanceDest2 = "";

  private String BalanceDest3 = "";

  private String BalanceDest4 = "";

  private String BalanceDest5 = "";

  private String BalanceDest6 = "";

  private String Flag = "";
  /**
   * AccBookCode is declared after Flag, but setSchema copies it second. The order of those
   * assignments has no effect, because each one writes a different field.
   */
  private String AccBookCode = "";

  public void setYearMonth(String aYearMonth)
  {
    YearMonth = Str.rightTrim(aYearMonth);
  }

  public String getYearMonth()
  {
    return Str.rightTrim(YearMonth);
  }

  public void setCenterCode(String aCenterCode)
  {
    CenterCode = Str.rightTrim(aCenterCode);
  }

  public String getCenterCode()
  {
    return Str.rightTrim(CenterCode);
  }

  public void setBranchCode(String aBranchCode)
  {
    BranchCode = Str.rightTrim(aBranchCode);
  }

  public String getBranchCode()
  {
    return Str.rightTrim(BranchCode);
  }

  public void setItemCode(String aItemCode)
  {
    ItemCode = Str.rightTrim(aItemCode);
  }

  public String getItemCode()
  {
    return Str.rightTrim(ItemCode);
  }

  public void setItemKind(String aItemKind)
  {
    ItemKind = Str.rightTrim(aItemKind);
  }

  public String getItemKind()
  {
    return Str.rightTrim(ItemKind);
  }

  public void setClassCode(String aClassCode)
  {
    ClassCode = Str.rightTrim(aClassCode);
  }

  public String getClassCode()
  {
    return Str.rightTrim(ClassCode);
  }

  public void setCarSort(String aCarSort)
  {
    CarSort = Str.rightTrim(aCarSort);
  }

  public String getCarSort()
  {
    return Str.rightTrim(CarSort);
  }

  public void setBalanceDest1(String aBalanceDest1)
  {
    BalanceDest1 = Str.rightTrim(aBalanceDest1);
  }

  public String getBalanceDest1()
  {
    return Str.rightTrim(BalanceDest1);
  }

  public void setBalanceDest2(String aBalanceDest2)
  {
    BalanceDest2 = Str.rightTrim(aBalanceDest2);
  }

  public String getBalanceDest2()
  {
    return Str.rightTrim(BalanceDest2);
  }

  public void setBalanceDest3(String aBalanceDest3)
  {
    BalanceDest3 = Str.rightTrim(aBalanceDest3);
  }

  public String getBalanceDest3()
  {
    return Str.rightTrim(BalanceDest3);
  }

  public void setBalanceDest4(String aBalanceDest4)
  {
    BalanceDest4 = Str.rightTrim(aBalanceDest4);
  }

  public String getBalanceDest4()
  {
    return Str.rightTrim(BalanceDest4);
  }

  public void setBalanceDest5(String aBalanceDest5)
  {
    BalanceDest5 = Str.rightTrim(aBalanceDest5);
  }

  public String getBalanceDest5()
  {
    return Str.rightTrim(BalanceDest5);
  }

  public void setBalanceDest6(String aBalanceDest6)
  {
    BalanceDest6 = Str.rightTrim(aBalanceDest6);
  }

  public String getBalanceDest6()
  {
    return Str.rightTrim(BalanceDest6);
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
   * Uses the this. prefix where the other accessors use the bare field name. The behaviour is the
   * same: trim on store and trim again on read.
   */
  public void setAccBookCode(String aAccBookCode) {
    this.AccBookCode = Str.rightTrim(aAccBookCode);
  }
  public String getAccBookCode() {
    return Str.rightTrim(this.AccBookCode);
  }

  /**
   * A null argument throws NullPointerException at the first getter call. Every value is read
   * through a trimming getter, so the copy holds trimmed strings. A field added to the class needs
   * its own assignment here, or this instance keeps its previous value for it.
   */
  public void setSchema(AccItemFeeSumBalanceSchema aAccItemFeeSumBalanceSchema)
  {
    YearMonth = aAccItemFeeSumBalanceSchema.getYearMonth();
    AccBookCode = aAccItemFeeSumBalanceSchema.getAccBookCode();
    CenterCode = aAccItemFeeSumBalanceSchema.getCenterCode();
    BranchCode = aAccItemFeeSumBalanceSchema.getBranchCode();
    ItemCode = aAccItemFeeSumBalanceSchema.getItemCode();
    ItemKind = aAccItemFeeSumBalanceSchema.getItemKind();
    ClassCode = aAccItemFeeSumBalanceSchema.getClassCode();
    CarSort = aAccItemFeeSumBalanceSchema.getCarSort();
    BalanceDest1 = aAccItemFeeSumBalanceSchema.getBalanceDest1();
    BalanceDest2 = aAccItemFeeSumBalanceSchema.getBalanceDest2();
    BalanceDest3 = aAccItemFeeSumBalanceSchema.getBalanceDest3();
    BalanceDest4 = aAccItemFeeSumBalanceSchema.getBalanceDest4();
    BalanceDest5 = aAccItemFeeSumBalanceSchema.getBalanceDest5();
    BalanceDest6 = aAccItemFeeSumBalanceSchema.getBalanceDest6();
    // Flag is the last of the fifteen assignments. After this line every field of this instance
    // reflects the source row.
    Flag = aAccItemFeeSumBalanceSchema.getFlag();
  }
}
