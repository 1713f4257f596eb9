/*
 * One week's weigh-in: a date string, a weight entry and a float change. The weight entry starts
 * as a new WWWeightEntry, so getWeightEntry is non-null until a caller sets null.
 */
package com.belvarex.mobile.classes;

public class WWWeighInWeek
{
  private String date;
  private WWWeightEntry weightEntry = new WWWeightEntry();
  private float change;
  
  public void setDate(String date)
  {
    this.date = date;
  }
  
  public String getDate()
  {
    return date;
  }

  public void setWeightEntry(WWWeightEntry weightEntry)
  {
    this.weightEntry = weightEntry;
  }
  
  public WWWeightEntry getWeightEntry()
  {
    return weightEntry;
  }
  
  public void setChange(float change)
  {
    this.change = change;
  }
  
  public float getChange()
  {
    return change;
  }
}
