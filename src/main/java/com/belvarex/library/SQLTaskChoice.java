/*
 * Plain holder for one step of an SQLTask: its name, unique within the task; the activity to open;
 * the SQL its list runs; the parameter name a tapped key is stored under; and the list title,
 * which may itself name a parameter.
 */
package com.belvarex.library;

public class SQLTaskChoice
{
	private String	name;
	private String	activityname;
	private String	sqltouse;
	private String	paramtag;
	private String	title;
	
	public SQLTaskChoice()
	{
		return ;
	}
	
	public void setName(String _name)
	{
		name = _name;		
		return;
	}

	public String getName()
	{
		return(name);		
	}

	public void setActivityname(String _value)
	{
		activityname = _value;		
		return;
	}

	public String getActivityname()
	{
		return(activityname);		
	}

	public void setSqltouse(String _value)
	{
		sqltouse = _value;		
		return;
	}

	public String getSqltouse()
	{
		return(sqltouse);		
	}
	
	public void setParamtag(String _value)
	{
		paramtag = _value;		
		return;
	}

	public String getParamtag()
	{
		return(paramtag);		
	}
	
	public void setTitle(String _value)
	{
		title = _value;		
		return;
	}

	public String getTitle()
	{
		return(title);		
	}
	
}
