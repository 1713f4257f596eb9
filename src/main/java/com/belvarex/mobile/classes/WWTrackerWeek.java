/*
 * Holds a week header plus exactly seven light day entries. Each entry keeps a day's raw text and
 * the date taken from that text's ApplicableDate element. setLightDay fills an entry by index, and
 * getLightDay(String) finds an entry by scanning the seven dates.
 */
package com.belvarex.mobile.classes;

import com.belvarex.mobile.Utils;

import java.io.Serializable;

public class WWTrackerWeek implements Serializable
{
  /**
   * Non-static inner class, so each day is serialized together with its enclosing week. Its date
   * and day start as "", not null.
   */
  public class WWLightTrackerDay implements Serializable
  {
    private static final long serialVersionUID = 1;
    
    private String date = "";
    private String day = "";
    
    public void setDate(String date)
    {
      this.date = date;
    }
    
    public String getDate()
    {
      return date;
    }
    
    public void setDay(String day)
    {
      this.day = day;
    }
    
    public String getDay()
    {
      return day;
    }
  }
  
  private static final long serialVersionUID = 1;
  
  private String weekHeader;
  /**
   * The constructor fills all seven slots, so lookups find no null entries unless setLightDays
   * swaps in another array.
   */
  private WWLightTrackerDay lightDays[] = new WWLightTrackerDay[7];
  
  public void setWeekHeader(String weekHeader)
  {
    this.weekHeader = weekHeader;
  }
  
  public String getWeekHeader()
  {
    return weekHeader;
  }
  
  public WWTrackerWeek()
  {
    for (int i=0; i<7; i++)
      lightDays[i] = new WWLightTrackerDay();
  }
  
  public void setLightDays(WWLightTrackerDay lightDays[])
  {
    this.lightDays = lightDays;
  }
  
  public WWLightTrackerDay[] getLightDays()
  {
    return lightDays;
  }
  
  /**
   * index must be 0 to 6. The raw text is always stored as the day, even when it has no
   * ApplicableDate.
   */
  public void setLightDay(int index, String day)
  {
    lightDays[index].setDay(day);
    String tmpstr = Utils.getXMLElementValue(day, "ApplicableDate");
    if (!tmpstr.equals("")) {
      // Only the first 10 characters are kept as the date, so a value shorter than 10 characters
      // throws StringIndexOutOfBoundsException. An empty value leaves the previous date, initially
      // "", in place.
      lightDays[index].setDate(tmpstr.substring(0, 10));
    }
  }
  
  public String getLightDay(int index)
  {
    return lightDays[index].getDay();
  }
  
  /**
   * Returns the day text of the first entry whose date equals dayStr, or "" when no entry matches.
   */
  public String getLightDay(String dayStr)
  {
    String result = "";
    for (int i=0; i<7; i++) {
      if (lightDays[i].getDate().equals(dayStr)) {
        result = lightDays[i].getDay();
        break;
      }
    }
    return result;
  }
  
}
