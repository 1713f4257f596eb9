/*
 * One weight record: the date entered, a weight that starts as a new WWWeight, and a weigh-in
 * location that starts as "". The dirty flag, note and milestone type are strings that stay null
 * until set. Unlike WWWeight, this class is not Serializable.
 */
package com.belvarex.mobile.classes;

public class WWWeightEntry
{
  private String dateEntered;
  private WWWeight entryWeight = new WWWeight();
  private String weighInLocation = "";
  /**
   * Dirty is kept as a String, so whatever text the caller passes is stored unchanged.
   */
  private String dirty;
  private String note;
  private String milestoneType;
  
  public void setDateEntered(String dateEntered)
  {
    this.dateEntered = dateEntered;
  }
  
  public String getDateEntered()
  {
    return dateEntered;
  }
  
  public void setEntryWeight(WWWeight entryWeight)
  {
    this.entryWeight = entryWeight;
  }
  
  public WWWeight getEntryWeight()
  {
    return entryWeight;
  }
  
  public void setWeighInLocation(String weighInLocation)
  {
    this.weighInLocation = weighInLocation;
  }
  
  public String getWeighInLocation()
  {
    return weighInLocation;
  }

  public void setDirty(String dirty)
  {
    this.dirty = dirty;
  }
  
  public String getDirty()
  {
    return dirty;
  }
  
  public void setNote(String note)
  {
    this.note = note;
  }
  
  public String getNote()
  {
    return note;
  }
  
  public void setMilestoneType(String milestoneType)
  {
    this.milestoneType = milestoneType;
  }
  
  public String getMilestoneType()
  {
    return milestoneType;
  }

}
