/*
 * Groups WWCheat objects by type string into WWCheatType buckets, kept in the order each type is
 * first seen. addCheat appends to the matching bucket or creates a new one. getCheats returns that
 * bucket's own list, or null for an unknown type. The lock guards only the assignment and reading
 * of the list reference; size, get, addCheat and getCheats do not take it.
 */
package com.belvarex.mobile.classes;

import java.util.ArrayList;
import java.util.List;

public class WWTypedCheats
{
  private List<WWCheatType> CheatTypes = null;
  /**
   * Static, so every instance shares this one lock.
   */
  private static final Object mLock = new Object();

  public WWTypedCheats()
  {
    setCheatTypes(new ArrayList<WWCheatType>());
  }

  public void setCheatTypes(List<WWCheatType> cheatTypes)
  {
    synchronized (mLock)
    {
      CheatTypes = cheatTypes;
    }
  }
  
  public List<WWCheatType> getCheatTypes()
  {
    synchronized (mLock)
    {
      return CheatTypes;
    }
  }

  public int size()
  {
    return CheatTypes.size();
  }

  public WWCheatType get(int position)
  {
    return CheatTypes.get(position);
  }

  public void addCheat(String inType, WWCheat inCheat)
  {
    boolean added = false;
    for (int i = 0; i < CheatTypes.size(); i++) 
    {
      // Types compare with equals, so case and spacing must match exactly for two cheats to land
      // in the same bucket.
      if (CheatTypes.get(i).getType().equals(inType))
      {
        CheatTypes.get(i).getCheats().add(inCheat);
        added = true;
        break;
      } 
    }
    if (!added) 
    {
      WWCheatType wrkChtTyp = new WWCheatType(inType);
      wrkChtTyp.getCheats().add(inCheat);
      CheatTypes.add(wrkChtTyp);
    }
  }

  public List<WWCheat> getCheats(String getType) 
  {
    List<WWCheat> wrkCheats = null;
    for (int i = 0; i < CheatTypes.size(); i++) 
    {
      if (CheatTypes.get(i).getType().equals(getType))
      {
        wrkCheats = CheatTypes.get(i).getCheats();
        break;
      }
    }
    return wrkCheats;
  }

}
