/*
 * Serializable description of a weight unit: name, abbreviation, symbol, a float conversion
 * factor, and int measure and unit types. The class only holds values and does no conversion, so
 * the code that reads the factor decides how it is applied.
 */
package com.belvarex.mobile.classes;

import java.io.Serializable;

public class WWWeightUnit implements Serializable
{
  private static final long serialVersionUID = 1;

  /**
   * All fields default to null or zero until their setters run.
   */
  private String Name;
  private String Abbreviation;
  private String Symbol;
  private float ConversionFactor;
  private int MeasureType;
  private int UnitType;
  
  public void setName(String Name)
  {
    this.Name = Name;
  }
  
  public String getName()
  {
    return Name;
  }
  
  public void setAbbreviation(String Abbreviation)
  {
    this.Abbreviation = Abbreviation;
  }
  
  public String getAbbreviation()
  {
    return Abbreviation;
  }
  
  public void setSymbol(String Symbol)
  {
    this.Symbol = Symbol;
  }
  
  public String getSymbol()
  {
    return Symbol;
  }
  
  public void setConversionFactor(float ConversionFactor)
  {
    this.ConversionFactor = ConversionFactor;
  }
  
  public float getConversionFactor()
  {
    return ConversionFactor;
  }
  
  public void setMeasureType(int MeasureType)
  {
    this.MeasureType = MeasureType;
  }
  
  public int getMeasureType()
  {
    return MeasureType;
  }
  
  public void setUnitType(int UnitType)
  {
    this.UnitType = UnitType;
  }
  
  public int getUnitType()
  {
    return UnitType;
  }
}
