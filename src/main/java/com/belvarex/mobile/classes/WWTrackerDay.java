/*
 * Serializable holder for one day of tracker data: the date, the food, healthy, recipe, activity
 * and comfort item lists, and the tracker data, each kept as a raw string. Values are stored
 * exactly as set, with no parsing or checks, and every field is null until its setter runs.
 */
package com.belvarex.mobile.classes;

import java.io.Serializable;

public class WWTrackerDay implements Serializable
{

  /**
   * Keeping this value unchanged lets copies serialized earlier still be read back after the class
   * is edited.
   */
  private static final long serialVersionUID = 1;
  
  private String date;
  private String foodItems;
  private String healthyItems;
  private String recipeitems;
  private String activityItems;
  private String comfortItems;
  private String trackerData;
  
  public void setDate(String date)
  {
    this.date = date;
  }
  
  public String getDate()
  {
    return date;
  }
  
  public void setFoodItems(String foodItems)
  {
    this.foodItems = foodItems;
  }
  
  public String getFoodItems()
  {
    return foodItems;
  }
  
  public void setHealthyItems(String healthyItems)
  {
    this.healthyItems = healthyItems;
  }
  
  public String getHealthyItems()
  {
    return healthyItems;
  }
  
  public void setActivityItems(String activityItems)
  {
    this.activityItems = activityItems;
  }
  
  public String getActivityItems()
  {
    return activityItems;
  }
  
  public void setComfortItems(String comfortItems)
  {
    this.comfortItems = comfortItems;
  }
  
  public String getComfortItems()
  {
    return comfortItems;
  }
  
  public void setTrackerData(String trackerData)
  {
    this.trackerData = trackerData;
  }

  public String getTrackerData()
  {
    return trackerData;
  }

  public void setRecipeitems(String recipeitems)
  {
    this.recipeitems = recipeitems;
  }

  public String getRecipeitems()
  {
    return recipeitems;
  }

}
