/*
 * Serializable weight value: a type string, an int measure type, a float value, and whole and
 * fractional parts stored as separate fields. No setter derives one field from another, so callers
 * must set Value and the two parts themselves to keep them consistent.
 */
package com.belvarex.mobile.classes;

import java.io.Serializable;

public class WWWeight implements Serializable
{

  private static final long serialVersionUID = 1;

  private String type;
  private int MeasureType;
  private float Value;
  private int WholeValue;
  private float FractionalValue;
  
  public void setType(String type)
  {
    this.type = type;
  }
  
  public String getType()
  {
    return type;
  }
  
  public void setMeasureType(int MeasureType)
  {
    this.MeasureType = MeasureType;
  }
  
  public int getMeasureType()
  {
    return MeasureType;
  }
  
  public void setValue(float Value)
  {
    this.Value = Value;
  }
  
  public float getValue()
  {
    return Value;
  }
  
  public void setWholeValue(int WholeValue)
  {
    this.WholeValue = WholeValue;
  }
  
  public int getWholeValue()
  {
    return WholeValue;
  }

  public void setFractionalValue(float FractionalValue)
  {
    this.FractionalValue = FractionalValue;
  }
  
  public float getFractionalValue()
  {
    return FractionalValue;
  }

}
