/*
 * Plain holder for a task entry: class name, display name, icon name, an active flag, a params
 * string and a user-types string. The constructor always starts the task inactive.
 */
package com.belvarex.mobile.classes;

public class WWTask
{
  private String  ClassName;
  private String  IconName;
  private String  DisplayName;
  private boolean Active;
  private String  Params;
  private String  UserTypes;

  public String getClassName()
  {
    return ClassName;
  }

  public String getDisplayName()
  {
    return DisplayName;
  }

  public String getIconName()
  {
    return IconName;
  }

  public boolean getActive()
  {
    return Active;
  }

  /**
   * Returns the Params field, as set by the constructor or by setParams.
   */
  public String getActivityId()
  {
    return Params;
  }

  public void setClassName(String _classname)
  {
    ClassName = _classname;
  }
  
  public void setUserTypes(String userTypes)
  {
    UserTypes = userTypes;
  }
  
  public String getUserTypes()
  {
    return UserTypes;
  }
  
  public void setDisplayName(String _displayname)
  {
    DisplayName = _displayname;
  }

  public void setIconName(String _iconname)
  {
    IconName = _iconname;
  }

  public void setActive(boolean _active)
  {
    Active = _active;
  }

  public void setParams(String _params)
  {
    Params = _params;
  }

  public WWTask(String _classname, String _displayname, String _iconname, String _params, String _usertypes)
  {
    ClassName = _classname;
    IconName = _iconname;
    DisplayName = _displayname;
    Active = false;
    Params = _params;
    UserTypes = _usertypes;
  }

  @Override
  public String toString()
  {
    // List displays and logs show the class name. The result is null if the task was built with a
    // null class name.
    return ClassName;
  }
}
